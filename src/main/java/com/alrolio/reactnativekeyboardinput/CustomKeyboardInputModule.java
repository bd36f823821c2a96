/*
 * Gives JavaScript one call, setKeyboardHeight, that passes a height straight to the
 * CustomKeyboardLayout shared with the package's root view manager. When no node has registered
 * with that layout, the call does nothing.
 */
package com.alrolio.reactnativekeyboardinput;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class CustomKeyboardInputModule extends ReactContextBaseJavaModule {
    private final CustomKeyboardLayout mLayout;

    CustomKeyboardInputModule(ReactApplicationContext reactContext, CustomKeyboardLayout layout) {
        super(reactContext);
        mLayout = layout;
    }

    @Override
    public String getName() {
        // The key under which JavaScript, and the tests' name map, find this module.
        return "CustomKeyboardInput";
    }

    @ReactMethod
    public void setKeyboardHeight(int height) {
        // 0 hides the custom keyboard.
        mLayout.setKeyboardHeight(height);
    }
}
