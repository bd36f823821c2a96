// Stand-in for the ad SDK (see README): its ads are plain placeholders.
package com.qq.e.ads.banner;

public enum ADSize {
  BANNER
}
