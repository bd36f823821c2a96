/*
 * Registers the GDT interstitial module and three ad view managers: a banner and two
 * native-express ones. All of them are built anew on each call.
 */
package com.valvaza.zwlite.gdt;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GDTPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new GDTInterstitialModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new GDTBannerManager(), new GDTNativeExpressManager(), new GDTNativeExpressManager2());
    }
}
