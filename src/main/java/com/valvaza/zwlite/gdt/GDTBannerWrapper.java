/*
 * Builds banner ad views for the banner view manager. When the app id or banner slot id constant
 * is null, it returns an empty TextView so the React side still gets a view. Otherwise it creates
 * a closable BannerView, logs the load outcome and starts loading before returning it.
 */
package com.valvaza.zwlite.gdt;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valvaza.zwlite.Constants;
import com.facebook.react.uimanager.ThemedReactContext;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

public class GDTBannerWrapper {
    public static View createViewInstance(ThemedReactContext reactContext) {
        if (Constants.GDT_APP_ID == null || Constants.GDT_BANNER_ID == null) {
            return new TextView(reactContext);
        }

        // The banner is tied to the current activity rather than the themed context, so an
        // activity must be present when the view is created.
        BannerView bannerView = new BannerView(reactContext.getCurrentActivity(), ADSize.BANNER, Constants.GDT_APP_ID, Constants.GDT_BANNER_ID);
        bannerView.setShowClose(true);
        bannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int eCode) {
                Log.i("valvaza", String.format("Banner onNoAD\uff0ceCode = %d", eCode));
            }

            @Override
            public void onADReceiv() {
                Log.i("valvaza", "ONBannerReceive");
            }
        });

        bannerView.loadAD();
        return bannerView;
    }
}
