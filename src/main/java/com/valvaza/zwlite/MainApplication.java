/*
 * Hands React Native the app's four native packages through one ReactNativeHost, kept for the
 * application's lifetime: GDT ads, WeChat, Alipay and the custom keyboard.
 */
package com.valvaza.zwlite;

import android.app.Application;

import com.alrolio.reactnativekeyboardinput.KeyboardInputPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.valvaza.zwlite.alipay.AlipayPackage;
import com.valvaza.zwlite.gdt.GDTPackage;
import com.valvaza.zwlite.wxapi.WxpayPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public List<ReactPackage> getPackages() {
            // Builds new packages on every call, so a second call also gets a fresh
            // CustomKeyboardLayout that is unlinked from the first. Example.join builds its name
            // map from this list.
            return Arrays.<ReactPackage>asList(
                    new GDTPackage(),
                    new WxpayPackage(),
                    new AlipayPackage(),
                    new KeyboardInputPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
