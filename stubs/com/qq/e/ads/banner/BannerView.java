// Stand-in for the ad SDK (see README): its ads are plain placeholders.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerView extends View {
  private AbstractBannerADListener listener;

  public BannerView(Activity activity, ADSize size, String appId, String posId) {
    super(activity);
    setBackgroundColor(Color.rgb(255, 152, 0));
  }

  public void setShowClose(boolean showClose) {
  }

  public void setADListener(AbstractBannerADListener listener) {
    this.listener = listener;
  }

  public void loadAD() {
    // Always reports success, never onNoAD, unlike the real SDK, which can fail.
    new Handler(Looper.getMainLooper()).post(() -> listener.onADReceiv());
  }
}
