/*
 * Calls Alipay.pay through the bridge helpers, waits on its promise, and checks the map the SDK
 * resolves when neither the Alipay app nor a network is present.
 */
package com.valvaza.zwlite;

import static com.valvaza.zwlite.Example.await;
import static com.valvaza.zwlite.Example.call;
import static com.valvaza.zwlite.Example.context;
import static com.valvaza.zwlite.Example.join;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReadableMap;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AlipayTest {
  @Test
  public void payResolvesWhatTheSdkReturned() throws Exception {
    ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
    // await idles the main looper for up to 10 s. If the promise is still unresolved, it returns
    // the string pending, and this cast then throws ClassCastException.
    ReadableMap result = (ReadableMap) await(call(join(context()).get("Alipay"), "pay", "app_id=1&biz_content=1"));
    // No Alipay app and no network here: the SDK answers unpaid.
    assertEquals("4000", result.getString("resultStatus"));
    assertTrue(result.hasKey("result") && result.hasKey("memo"));
  }
}
