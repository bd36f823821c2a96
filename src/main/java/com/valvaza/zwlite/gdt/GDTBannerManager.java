/*
 * Registers the native view type "RCTBannerView" with React Native. Each view comes from
 * GDTBannerWrapper, which gives either a banner ad view or a placeholder TextView.
 */
package com.valvaza.zwlite.gdt;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class GDTBannerManager extends SimpleViewManager<View> {
    public static final String REACT_CLASS = "RCTBannerView";

    @Override
    public View createViewInstance(ThemedReactContext reactContext) {
        return GDTBannerWrapper.createViewInstance(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
