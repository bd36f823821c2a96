/*
 * Builds the keyboard module and the root view manager around one CustomKeyboardLayout, so a
 * height set from JavaScript reaches the shadow nodes that manager creates.
 */
package com.alrolio.reactnativekeyboardinput;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class KeyboardInputPackage implements ReactPackage {
    /**
     * Both create methods build new objects on every call, but all of them share this one layout.
     */
    private final CustomKeyboardLayout mLayout = new CustomKeyboardLayout();

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new CustomKeyboardInputModule(reactContext, mLayout));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new CustomKeyboardRootViewManager(mLayout));
    }
}
