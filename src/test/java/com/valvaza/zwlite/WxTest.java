/*
 * Tests the WeChat module by calling it through the bridge helpers and delivering WeChat-style
 * replies to the entry activities. The auth, share and pay promises resolve with an errCode map
 * when a reply of their type arrives, and the entry activity then finishes. A reply of another
 * type leaves both untouched. The share tests swap the module's api field for a proxy that records
 * the request, so the built SendMessageToWX.Req can be checked without sending it.
 */
package com.valvaza.zwlite;

import static com.valvaza.zwlite.Example.await;
import static com.valvaza.zwlite.Example.call;
import static com.valvaza.zwlite.Example.context;
import static com.valvaza.zwlite.Example.join;
import static com.valvaza.zwlite.Example.map;
import static com.valvaza.zwlite.Example.picture;
import static com.valvaza.zwlite.Example.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.react.bridge.WritableMap;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.valvaza.zwlite.wxapi.WXEntryActivity;
import com.valvaza.zwlite.wxapi.WXPayEntryActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WxTest {
  private final Object wx = join(context()).get("WX");
  private BaseReq sent;

  /**
   * The proxy answers every IWXAPI call by storing its first argument as a BaseReq and returning
   * false. Any method the module calls on api during share must therefore take an argument and
   * accept a boolean result.
   */
  private SendMessageToWX.Req share(int type, int scene, WritableMap data) throws Exception {
    Field api = wx.getClass().getDeclaredField("api");
    api.setAccessible(true);
    api.set(wx, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
      sent = (BaseReq) args[0];
      return false;
    }));
    call(wx, "share", type, scene, data);
    // sent keeps the last recorded request, so a share that sends nothing returns the previous
    // request, or null if none was recorded.
    return (SendMessageToWX.Req) sent;
  }

  @Test
  public void isSupportedResolvesWhetherWeChatIsInstalled() throws Exception {
    // Robolectric has no WeChat app installed, so isSupported resolves false.
    call(wx, "registerApp");
    assertEquals(false, await(call(wx, "isSupported")));
  }

  @Test
  public void authReplyResolvesItsCodeAndClosesTheEntryActivity() throws Exception {
    CompletableFuture<Object> promise = call(wx, "auth", "snsapi_userinfo", "state1");
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "code1";
    Activity entry = reply(resp, WXEntryActivity.class);
    // ReadableMap defines no equals, so this check compares the toString text of both maps.
    assertEquals(map("errCode", 0, "code", "code1").toString(), promise.getNow(null).toString());
    assertTrue(entry.isFinishing());
  }

  @Test
  public void shareReplyResolvesItsErrCode() throws Exception {
    CompletableFuture<Object> promise = call(wx, "share", 0, 0, map("title", "t", "imagePath", "p"));
    SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
    // ERR_SENT_FAILED is -3, and the promise resolves that value as errCode.
    resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
    reply(resp, WXEntryActivity.class);
    assertEquals(map("errCode", -3).toString(), promise.getNow(null).toString());
  }

  @Test
  public void payReplyToThePayEntryActivityResolvesAndClosesIt() throws Exception {
    CompletableFuture<Object> promise = call(wx, "pay", map("appid", "a", "partnerid", "b", "prepayid", "c",
        "package", "d", "noncestr", "e", "timestamp", 1412000000, "sign", "f"));
    // WXPayEntryActivity extends WXEntryActivity, so a pay reply goes through the same handling as
    // an auth reply.
    Activity entry = reply(new PayResp(), WXPayEntryActivity.class);
    assertEquals(map("errCode", 0).toString(), promise.getNow(null).toString());
    assertTrue(entry.isFinishing());
  }

  @Test
  public void aReplyOfAnotherTypeLeavesThePromisePendingAndTheActivityOpen() throws Exception {
    CompletableFuture<Object> promise = call(wx, "auth", "snsapi_userinfo", "state1");
    // A mini-program response matches none of the awaited types, so the promise stays pending and
    // the activity stays open.
    Activity entry = reply(new WXLaunchMiniProgram.Resp(), WXEntryActivity.class);
    assertFalse(promise.isDone());
    assertFalse(entry.isFinishing());
  }

  @Test
  public void typeZeroSharesAnImageToAChat() throws Exception {
    String picture = picture();
    // When both keys are given, the image object carries imagePath, which exists because picture
    // just wrote it.
    SendMessageToWX.Req req = share(0, 0, map("title", "t", "imagePath", picture, "imageUri", "file:///none.png"));
    assertEquals(picture, ((WXImageObject) req.message.mediaObject).imagePath);
    assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
    // Scene 2 still goes to a chat. With only imageUri, the file it points to is read into
    // imageData.
    req = share(0, 2, map("imageUri", "file://" + picture));
    assertNotNull(((WXImageObject) req.message.mediaObject).imageData);
    assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
  }

  @Test
  public void otherTypesShareAWebpageAndSceneOnePostsToTheTimeline() throws Exception {
    // Type 1 with scene 1 builds a webpage message for the timeline, and every text field is
    // copied across, as checked below.
    SendMessageToWX.Req req = share(1, 1, map("title", "t", "description", "d", "mediaTagName", "m",
        "messageAction", "a", "messageExt", "e", "webpageUrl", "https://example.com/", "thumbPath", picture()));
    WXMediaMessage message = req.message;
    assertEquals("https://example.com/", ((WXWebpageObject) message.mediaObject).webpageUrl);
    assertNotNull(message.thumbData);
    assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
    assertEquals(Arrays.asList("t", "d", "m", "a", "e"),
        Arrays.asList(message.title, message.description, message.mediaTagName, message.messageAction, message.messageExt));
    // Type 2 is also a webpage. A thumbPath that does not exist leaves thumbData null, and a
    // missing description stays null.
    message = share(2, 0, map("webpageUrl", "https://example.com/", "thumbPath", "/none.png")).message;
    assertTrue(message.mediaObject instanceof WXWebpageObject);
    assertNull(message.description);
    assertNull(message.thumbData);
  }
}
