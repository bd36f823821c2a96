// Stand-in for the ad SDK (see README): its ads are plain placeholders.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NativeExpressADView extends View {
  private final NativeExpressAD.NativeExpressADListener listener;

  NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
    super(context);
    this.listener = listener;
  }

  /**
   * Always reports success, synchronously, and never calls onRenderFail.
   */
  public void render() {
    setBackgroundColor(Color.rgb(76, 175, 80));
    listener.onRenderSuccess(this);
  }

  public void destroy() {
    setBackground(null);
  }
}
