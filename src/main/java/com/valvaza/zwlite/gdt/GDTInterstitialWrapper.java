/*
 * Loads an interstitial ad for the given activity and shows it as soon as the SDK reports it
 * received. When no ad is available, it logs the error code.
 */
package com.valvaza.zwlite.gdt;

import android.app.Activity;
import android.util.Log;

import com.valvaza.zwlite.Constants;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

class GDTInterstitialWrapper {
    static public void showInterstitialAD(Activity activity) {
        // Without the app id or interstitial slot id, the call does nothing.
        if (Constants.GDT_APP_ID == null || Constants.GDT_INTERSTITIAL_ID == null) {
            return;
        }

        final InterstitialAD iad = new InterstitialAD(activity, Constants.GDT_APP_ID, Constants.GDT_INTERSTITIAL_ID);
        iad.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onNoAD(int eCode) {
                Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + eCode);
            }

            @Override
            public void onADReceive() {
                iad.show();
            }
        });

        iad.loadAD();
    }
}
