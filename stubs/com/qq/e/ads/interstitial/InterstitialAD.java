// Stand-in for the ad SDK (see README): its ads are plain placeholders.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InterstitialAD {
  private final Activity activity;
  private AbstractInterstitialADListener listener;

  public InterstitialAD(Activity activity, String appId, String posId) {
    this.activity = activity;
  }

  public void setADListener(AbstractInterstitialADListener listener) {
    this.listener = listener;
  }

  public void loadAD() {
    // Always reports success, never onNoAD, unlike the real SDK, which can fail.
    new Handler(Looper.getMainLooper()).post(() -> listener.onADReceive());
  }

  public void show() {
    View ad = new View(activity);
    ad.setBackgroundColor(Color.rgb(33, 150, 243));
    Dialog dialog = new Dialog(activity);
    dialog.setContentView(ad);
    dialog.show();
  }
}
