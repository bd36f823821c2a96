/*
 * Keeps pools of native express ad views and hands them out to the two view managers, one lazily
 * created instance per manager. The first createViewInstance call on an instance builds its loader
 * and starts loading. The listener later swaps in each new batch as the pool. Each call picks the
 * next pool view in round-robin order that is not on screen, detaches it, renders it and returns
 * it. If no view fits, it returns a placeholder TextView.
 */
package com.valvaza.zwlite.gdt;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvaza.zwlite.Constants;
import com.facebook.react.uimanager.ThemedReactContext;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class GDTNativeExpressWrapper {
  public final String TAG = "valvaza";
  /**
   * Set on the first call and kept afterwards, so loading starts only once per instance.
   */
  private NativeExpressAD mADManager = null;
  /**
   * Null until the first onADLoaded callback, and replaced whole by each later batch.
   */
  private List<NativeExpressADView> mAdViewList;
  /**
   * Incremented for every candidate checked and taken modulo the pool size, so rotation continues
   * even when a new batch changes the size.
   */
  private int nextAdIndex = 0;

  private static GDTNativeExpressWrapper instance1 = null;
  private static GDTNativeExpressWrapper instance2 = null;

  public static GDTNativeExpressWrapper getInstance() {
    if (instance1 == null) {
      instance1 = new GDTNativeExpressWrapper();
    }

    return instance1;
  }

  public static GDTNativeExpressWrapper getInstance2() {
    if (instance2 == null) {
      instance2 = new GDTNativeExpressWrapper();
    }

    return instance2;
  }

  public View createViewInstance(ThemedReactContext reactContext) {
    Log.i("valvaza", "fetch NativeExpressView: ");
    if (Constants.GDT_APP_ID == null || Constants.GDT_NATIVE_EXPRESS_ID == null) {
      Log.i("valvaza", "sdk null");
      return new TextView(reactContext);
    }

    ADSize adSize = new ADSize(320, 180);
    if (mADManager == null) {
      Log.i("valvaza", "manager null");
      mADManager =
          new NativeExpressAD(
              reactContext.getApplicationContext(),
              adSize,
              Constants.GDT_APP_ID,
              Constants.GDT_NATIVE_EXPRESS_ID,
              new NativeExpressAD.NativeExpressADListener() {

                @Override
                public void onNoAD(int eCode) {
                  Log.i("valvaza", String.format("onNoAD, error code: %d", eCode));
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                  Log.i("valvaza", "onADLoaded: " + adList.size());
                  // Every view of the previous batch is destroyed before the swap, including views
                  // handed out earlier.
                  if (null != mAdViewList) {
                    for (int i = 0; i < mAdViewList.size(); i++) {
                      NativeExpressADView adView = mAdViewList.get(i);
                      if (adView != null) {
                        adView.destroy();
                      }
                    }
                  }
                  mAdViewList = adList;
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                  Log.i("valvaza", "onRenderFail: " + adView.toString());
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                  Log.i("valvaza", "onRenderSuccess: " + adView.toString());
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                  Log.i("valvaza", "onADExposure: " + adView.toString());
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {
                  Log.i("valvaza", "onADClicked: " + adView.toString());
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                  Log.i("valvaza", "onADClosed: " + adView.toString());
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                  Log.i("valvaza", "onADLeftApplication: " + adView.toString());
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView adView) {
                  Log.i("valvaza", "onADOpenOverlay: " + adView.toString());
                }
              });
      mADManager.loadAD(16);
    }

    // Until onADLoaded has run, mAdViewList is null and the call falls through to the placeholder.
    if (mAdViewList != null && mAdViewList.size() > 0) {
      Log.i("valvaza", "return NativeExpressView: " + mAdViewList.size());

      // Checks at most one full lap of the pool. With 3 views and nextAdIndex 4, it checks indexes
      // 1, 2, 0; if all are on screen, nextAdIndex ends at 7.
      for (int i = 0; i < mAdViewList.size(); i++) {
        NativeExpressADView view = mAdViewList.get(nextAdIndex++ % mAdViewList.size());
        if (!GDTNativeExpressWrapper.isVisible(view)) {
          // An Android view can have only one parent, and React will attach the returned view to a
          // new one, so any current parent is removed first.
          ViewGroup parent = (ViewGroup) view.getParent();

          synchronized (view) {
            if (null != parent) {
              parent.removeView(view);
            }
          }

          view.render();
          return view;
        }
      }
    }

    // Reached when the ids are set but no batch has loaded yet, or when every pool view is on
    // screen.
    return new TextView(reactContext);
  }

  // A view counts as visible when it is shown and its on-screen rect overlaps the display.
  private static boolean isVisible(final View view) {
    if (view == null) {
      return false;
    }
    if (!view.isShown()) {
      return false;
    }
    final Rect currentViewRect = new Rect();
    view.getGlobalVisibleRect(currentViewRect);
    return currentViewRect.intersect(
        new Rect(
            0,
            0,
            Resources.getSystem().getDisplayMetrics().widthPixels,
            Resources.getSystem().getDisplayMetrics().heightPixels));
  }
}
