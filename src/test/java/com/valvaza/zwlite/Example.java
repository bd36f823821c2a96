/*
 * Lets the Robolectric tests drive the native code the way React Native would. It builds a
 * ReactApplicationContext with a resumed activity and collects MainApplication's modules and view
 * managers by their JavaScript names. It invokes @ReactMethod methods by reflection, passing a
 * CompletableFuture as the promise, and mounts views through their managers. WeChat replies are
 * sent as response bundles to an entry activity, and the activity that starts is then built. The
 * usual order is context, then join, then call, then idle or await until the looper delivers the
 * result.
 */
package com.valvaza.zwlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alrolio.reactnativekeyboardinput.CustomKeyboardRootViewShadow;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valvaza.zwlite.wxapi.WXEntryActivity;
import com.valvaza.zwlite.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** Does React Native's part: runs each job as JavaScript would and prints what came back. The tests share its helpers. */
@RunWith(RobolectricTestRunner.class)
public class Example {
  static ReactApplicationContext context() {
    ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    // Builds and resumes a real activity so getCurrentActivity is non-null for mounts and for the
    // interstitial dialog.
    context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
    return context;
  }

  /** The modules and view managers of MainApplication's packages, by their JavaScript names. */
  static Map<String, Object> join(ReactApplicationContext context) {
    Map<String, Object> named = new HashMap<>();
    // The cast needs the test application to be MainApplication.
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    for (ReactPackage reactPackage : app.getReactNativeHost().getPackages()) {
      for (NativeModule module : reactPackage.createNativeModules(context)) {
        // Modules and managers share one map, so a later entry with the same name replaces an
        // earlier one.
        named.put(module.getName(), module);
      }
      for (ViewManager<?, ?> manager : reactPackage.createViewManagers(context)) {
        named.put(manager.getName(), manager);
      }
    }
    return named;
  }

  /** Calls a module's @ReactMethod by name as the bridge does, with a promise where it takes one. */
  static CompletableFuture<Object> call(Object module, String name, Object... args) throws Exception {
    CompletableFuture<Object> promise = new CompletableFuture<>();
    for (Method method : module.getClass().getDeclaredMethods()) {
      // getDeclaredMethods searches only the module's own class, not its superclasses. If several
      // @ReactMethod overloads share the name, which one runs is not defined.
      if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
        // Pads args with nulls up to the method's parameter count. For example, a three-parameter
        // method called with two args gets [a, b, null], and the promise then fills index 2.
        Object[] all = Arrays.copyOf(args, method.getParameterCount());
        if (args.length < all.length) {
          // Promise here declares only resolve, so complete fits it as a lambda, and whatever the
          // module resolves completes the future. Parameters after this index stay null.
          all[args.length] = (Promise) promise::complete;
        }
        method.setAccessible(true);
        // Any exception the method throws comes back wrapped in InvocationTargetException.
        method.invoke(module, all);
        return promise;
      }
    }
    throw new NoSuchMethodException(name);
  }

  /** Idles the main looper while the promise is pending, for up to 10 s. */
  static Object await(CompletableFuture<Object> promise) throws InterruptedException {
    // 400 rounds of 25 ms make the 10 s cap. Each round idles first, so main-looper posts that
    // resolve the promise get to run.
    for (int i = 0; i < 400 && !promise.isDone(); i++) {
      idle();
      Thread.sleep(25);
    }
    // A promise still pending after the cap yields the string pending instead of throwing.
    return promise.getNow("pending");
  }

  static void idle() {
    // Runs the tasks due on the main looper, which is how posted callbacks such as ad loads and
    // dialog shows reach the test.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static View mount(Object manager, ReactApplicationContext context) {
    // Uses the context's current activity, so context() must have resumed one first.
    return ((ViewManager<?, ?>) manager).createViewInstance(new ThemedReactContext(context, context.getCurrentActivity()));
  }

  /** Replies as the WeChat app does; returns the entry activity that it starts. */
  static Activity reply(BaseResp resp, Class<? extends Activity> entryActivity) {
    Application app = RuntimeEnvironment.getApplication();
    Bundle bundle = new Bundle();
    resp.toBundle(bundle);
    bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = app.getPackageName();
    args.targetClassName = entryActivity.getName();
    args.bundle = bundle;
    args.content = "weixin://sendresp";
    // send turns args into an intent for the named entry activity; getNextStartedActivity below
    // takes that intent from Robolectric's record.
    MMessageActV2.send(app, args);
    // setup runs the activity through create, start and resume with that intent, so the reply is
    // handled before this returns.
    return Robolectric.buildActivity(entryActivity, shadowOf(app).getNextStartedActivity()).setup().get();
  }

  /**
   * Takes alternating keys and values; an Integer goes in through putInt and any other value is
   * cast to String. For example, map("errCode", 0, "code", "c") gives {errCode=0, code=c}. An odd
   * count throws ArrayIndexOutOfBoundsException at the last key.
   */
  static WritableMap map(Object... pairs) {
    WritableMap map = Arguments.createMap();
    for (int i = 0; i < pairs.length; i += 2) {
      if (pairs[i + 1] instanceof Integer) {
        map.putInt((String) pairs[i], (Integer) pairs[i + 1]);
      } else {
        map.putString((String) pairs[i], (String) pairs[i + 1]);
      }
    }
    return map;
  }

  /**
   * Writes a 120 by 90 PNG to the cache dir, overwriting any earlier picture.png, and returns its
   * path for image and thumbnail shares.
   */
  static String picture() throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file.getPath();
  }

  @Test
  public void run() throws Exception {
    ReactApplicationContext context = context();
    Map<String, Object> js = join(context);
    Object wx = js.get("WX");
    for (String order : new String[] {"app_id=1&biz_content=a", "app_id=1&biz_content=b"}) {
      ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
      System.out.println("Alipay.pay: " + await(call(js.get("Alipay"), "pay", order)));
    }
    call(wx, "registerApp");
    System.out.println("WX.isSupported: " + await(call(wx, "isSupported")));
    // The promise stays pending until reply delivers the response; getNow then reads whatever the
    // entry activity resolved.
    CompletableFuture<Object> auth = call(wx, "auth", "snsapi_userinfo", "state");
    SendAuth.Resp authResp = new SendAuth.Resp();
    authResp.code = "code1";
    reply(authResp, WXEntryActivity.class);
    System.out.println("WX.auth: " + auth.getNow("pending"));
    String picture = picture();
    // Each row holds type, scene and data. The third row leaves out description.
    Object[][] shares = {
      {0, 0, map("title", "image to chat", "description", "d", "imagePath", picture)},
      {1, 1, map("title", "webpage to timeline", "description", "d", "webpageUrl", "https://example.com/", "thumbPath", picture)},
      {1, 0, map("title", "webpage without description", "webpageUrl", "https://example.com/", "thumbPath", picture)},
    };
    for (Object[] share : shares) {
      // A row passed as the varargs array spreads into share's three arguments.
      CompletableFuture<Object> shared = call(wx, "share", share);
      reply(new SendMessageToWX.Resp(), WXEntryActivity.class);
      System.out.println("WX.share " + ((WritableMap) share[2]).getString("title") + ": " + shared.getNow("pending"));
    }
    // timestamp is an Integer, so map stores it with putInt rather than as a string.
    CompletableFuture<Object> pay = call(wx, "pay", map("appid", Constants.WX_APP_ID, "partnerid", "1", "prepayid", "2",
        "package", "Sign=WXPay", "noncestr", "3", "timestamp", 1412000000, "sign", "4"));
    reply(new PayResp(), WXPayEntryActivity.class);
    System.out.println("WX.pay: " + pay.getNow("pending"));

    // The first mount shows the view before any load; after idle, the next two show what the
    // loaded manager hands back.
    for (String name : new String[] {"RCTBannerView", "RCTNativeExpressView", "RCTNativeExpressView2"}) {
      String first = mount(js.get(name), context).getClass().getSimpleName();
      idle();
      System.out.println(name + ": " + first + ", then " + mount(js.get(name), context) + ", " + mount(js.get(name), context));
    }
    call(js.get("GDT"), "showInterstitialAD");
    idle();
    System.out.println("GDT.showInterstitialAD showed a dialog: " + ShadowDialog.getLatestDialog().isShowing());

    mount(js.get("CustomKeyboardRootView"), context);
    // A node from the manager is tied to the package's layout, so the heights set below land on
    // it.
    CustomKeyboardRootViewShadow node =
        (CustomKeyboardRootViewShadow) ((ViewManager<?, ?>) js.get("CustomKeyboardRootView")).createShadowNodeInstance();
    // 300 and 216 size the node, and 0, which hides the keyboard, takes its height back to zero.
    for (int height : new int[] {300, 216, 0}) {
      call(js.get("CustomKeyboardInput"), "setKeyboardHeight", height);
      System.out.println("CustomKeyboardInput.setKeyboardHeight(" + height + "): height " + node.getHeight());
    }
  }
}
