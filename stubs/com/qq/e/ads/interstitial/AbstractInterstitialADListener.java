// Stand-in for the ad SDK (see README): its ads are plain placeholders.
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {
  public abstract void onNoAD(int eCode);

  public abstract void onADReceive();
}
