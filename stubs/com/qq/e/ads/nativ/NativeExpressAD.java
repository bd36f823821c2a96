// Stand-in for the ad SDK (see README): its ads are plain placeholders.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
  public interface NativeExpressADListener {
    void onNoAD(int eCode);

    void onADLoaded(List<NativeExpressADView> adList);

    void onRenderFail(NativeExpressADView adView);

    void onRenderSuccess(NativeExpressADView adView);

    void onADExposure(NativeExpressADView adView);

    void onADClicked(NativeExpressADView adView);

    void onADClosed(NativeExpressADView adView);

    void onADLeftApplication(NativeExpressADView adView);

    void onADOpenOverlay(NativeExpressADView adView);
  }

  private final Context context;
  private final NativeExpressADListener listener;

  public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * Builds count local views and always posts onADLoaded, never onNoAD; the real SDK fetches ads
   * and can fail.
   */
  public void loadAD(int count) {
    List<NativeExpressADView> ads = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      ads.add(new NativeExpressADView(context, listener));
    }
    new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(ads));
  }
}
