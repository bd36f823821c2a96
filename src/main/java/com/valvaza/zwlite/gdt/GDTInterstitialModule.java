/*
 * Exposes a React Native module named "GDT" whose one method hands the current activity to
 * GDTInterstitialWrapper. That wrapper loads an interstitial ad and shows it.
 */
package com.valvaza.zwlite.gdt;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

class GDTInterstitialModule extends ReactContextBaseJavaModule {

    GDTInterstitialModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void showInterstitialAD() {
        GDTInterstitialWrapper.showInterstitialAD(getCurrentActivity());
    }

    @Override
    public String getName() {
        return "GDT";
    }
}
