/*
 * Registers the native view type "RCTNativeExpressView" with React Native. Each view comes from
 * the first shared GDTNativeExpressWrapper, so all such views draw on one pool of loaded ads.
 */
package com.valvaza.zwlite.gdt;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class GDTNativeExpressManager extends SimpleViewManager<View> {
    public static final String TAG = "valvaza";
    public static final String REACT_CLASS = "RCTNativeExpressView";

    @Override
    public View createViewInstance(ThemedReactContext reactContext) {
        return GDTNativeExpressWrapper.getInstance().createViewInstance(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
