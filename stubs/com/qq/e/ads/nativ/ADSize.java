// Stand-in for the ad SDK (see README): its ads are plain placeholders.
package com.qq.e.ads.nativ;

public class ADSize {
  /**
   * Width and height are ignored here.
   */
  public ADSize(int width, int height) {
  }
}
