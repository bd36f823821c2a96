/*
 * Registers the CustomKeyboardRootView native view, whose instances are plain FrameLayouts. Each
 * shadow node it creates is given the CustomKeyboardLayout this manager was built with, so the
 * node and the height module share one layout.
 */
package com.alrolio.reactnativekeyboardinput;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

public class CustomKeyboardRootViewManager extends ViewManager<ViewGroup, CustomKeyboardRootViewShadow> {
    private final CustomKeyboardLayout mLayout;

    CustomKeyboardRootViewManager(CustomKeyboardLayout layout) {
        mLayout = layout;
    }

    @Override
    public String getName() {
        return "CustomKeyboardRootView";
    }

    @Override
    public ViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }

    @Override
    public CustomKeyboardRootViewShadow createShadowNodeInstance() {
        // Each call makes a new node tied to the shared layout; the layout sizes whichever node
        // registered with it last.
        return new CustomKeyboardRootViewShadow(mLayout);
    }

    @Override
    public Class<CustomKeyboardRootViewShadow> getShadowNodeClass() {
        return CustomKeyboardRootViewShadow.class;
    }
}
