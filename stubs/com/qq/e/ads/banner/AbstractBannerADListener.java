// Stand-in for the ad SDK (see README): its ads are plain placeholders.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {
  public abstract void onNoAD(int eCode);

  public abstract void onADReceiv();
}
