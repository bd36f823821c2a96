/*
 * Checks the GDT ad views and the interstitial under Robolectric by mounting them through their
 * view managers and idling the main looper so pending ad loads arrive. Native-express ads come
 * from pools kept in static fields of GDTNativeExpressWrapper, and each test clears both pools
 * first. A typical case mounts once to start a load, idles, then takes ads from the pool. The
 * cases cover blank TextViews before a load or without an app id, reuse over 16 ads, skipping an
 * ad already on screen, and separate pools for the two native-express views.
 */
package com.valvaza.zwlite;

import static com.valvaza.zwlite.Example.call;
import static com.valvaza.zwlite.Example.context;
import static com.valvaza.zwlite.Example.idle;
import static com.valvaza.zwlite.Example.join;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.valvaza.zwlite.gdt.GDTNativeExpressWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  private final ReactApplicationContext context = context();
  /**
   * Built once per test instance, so every mount within a test goes through the same manager
   * objects.
   */
  private final Map<String, Object> js = join(context);

  /** The wrappers are static singletons that outlive a test: each test starts with new pools. */
  @Before
  public void newPools() throws Exception {
    // The fields are nulled by reflection. Without this, a pool loaded in an earlier test would
    // already be full, and the blank-until-load checks would fail.
    for (String name : new String[] {"instance1", "instance2"}) {
      Field instance = GDTNativeExpressWrapper.class.getDeclaredField(name);
      instance.setAccessible(true);
      instance.set(null, null);
    }
  }

  private View mount(String name) {
    return Example.mount(js.get(name), context);
  }

  /**
   * The first mount starts the pool's load and idle lets it arrive; the following mounts take
   * loaded ads. For example, a count of 16 returns 16 distinct ads.
   */
  private List<View> afterTheLoad(String name, int count) {
    mount(name);
    idle();
    List<View> ads = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      ads.add(mount(name));
    }
    return ads;
  }

  @Test
  public void bannerLoadsAtOnce() {
    assertTrue(mount("RCTBannerView") instanceof BannerView);
  }

  @Test
  public void interstitialShowsOverTheActivityWhenItArrives() throws Exception {
    call(js.get("GDT"), "showInterstitialAD");
    // Nothing is shown until idle runs the queued load.
    assertNull(ShadowDialog.getLatestDialog());
    idle();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void withoutTheIdsEveryAdIsBlank() throws Exception {
    String appId = Constants.GDT_APP_ID;
    // Constants is static and shared across tests, so the finally block restores the id for the
    // tests that follow.
    Constants.GDT_APP_ID = null;
    try {
      assertEquals(TextView.class, mount("RCTBannerView").getClass());
      assertEquals(TextView.class, afterTheLoad("RCTNativeExpressView", 1).get(0).getClass());
      call(js.get("GDT"), "showInterstitialAD");
      idle();
      assertNull(ShadowDialog.getLatestDialog());
    } finally {
      Constants.GDT_APP_ID = appId;
    }
  }

  @Test
  public void nativeExpressIsBlankUntilItsLoadArrives() {
    assertEquals(TextView.class, mount("RCTNativeExpressView").getClass());
    assertEquals(TextView.class, mount("RCTNativeExpressView").getClass());
    idle();
    assertTrue(mount("RCTNativeExpressView") instanceof NativeExpressADView);
  }

  @Test
  public void pooledAdsGoRoundRobinAndLeaveTheirOldParent() {
    mount("RCTNativeExpressView");
    idle();
    List<View> ads = new ArrayList<>();
    // Makes 17 mounts against 16 distinct ads, so the 17th wraps round to the first. Each returned
    // ad has also been removed from the FrameLayout it was added to before.
    for (int i = 0; i < 17; i++) {
      View ad = mount("RCTNativeExpressView");
      assertNull(ad.getParent());
      new FrameLayout(context).addView(ad);
      ads.add(ad);
    }
    assertEquals(16, new HashSet<>(ads.subList(0, 16)).size());
    assertSame(ads.get(0), ads.get(16));
  }

  @Test
  public void anAdOnScreenIsSkipped() {
    View onScreen = afterTheLoad("RCTNativeExpressView", 1).get(0);
    // Adding the ad to the activity's content puts it on screen; idle then runs any queued work
    // before the pool is asked again.
    context.getCurrentActivity().addContentView(onScreen, new ViewGroup.LayoutParams(200, 200));
    idle();
    // A full round of 16 mounts, none of which may hand back the ad that is on screen.
    for (int i = 0; i < 16; i++) {
      assertNotSame(onScreen, mount("RCTNativeExpressView"));
    }
  }

  @Test
  public void theTwoNativeExpressViewsDrawFromTheirOwnPools() {
    List<View> first = afterTheLoad("RCTNativeExpressView", 16);
    // retainAll keeps only the ads found in both lists, so an empty result means the two views
    // share no ad.
    first.retainAll(afterTheLoad("RCTNativeExpressView2", 16));
    assertTrue(first.isEmpty());
  }
}
