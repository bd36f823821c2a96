/*
 * Registers "RCTNativeExpressView2", which works like RCTNativeExpressView but takes views from
 * the second shared wrapper. This gives it an ad pool separate from the first.
 */
package com.valvaza.zwlite.gdt;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class GDTNativeExpressManager2 extends SimpleViewManager<View> {
  public static final String TAG = "valvaza";
  public static final String REACT_CLASS = "RCTNativeExpressView2";

  @Override
  public View createViewInstance(ThemedReactContext reactContext) {
    return GDTNativeExpressWrapper.getInstance2().createViewInstance(reactContext);
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }
}
