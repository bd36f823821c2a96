/*
 * Exposes WeChat operations to JavaScript as a native module named WX: registering the app id,
 * checking installation, payment, login authorization and sharing. pay, auth and share each store
 * their promise in the static field and send a request through the SDK, but none of them resolves
 * it; WXEntryActivity resolves it when WeChat answers. isSupported resolves its promise directly.
 * registerApp gives APP_ID to the API object, which is created without an id.
 */
package com.valvaza.zwlite.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.valvaza.zwlite.Constants;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.nio.ByteBuffer;
import java.util.UUID;

class WxpayModule extends ReactContextBaseJavaModule {

  /**
   * WXEntryActivity reads this to build its own API object, so both sides use the same id.
   */
  static String APP_ID = Constants.WX_APP_ID;
  private IWXAPI api;

  /**
   * Holds only the most recent pending call's promise. Starting pay, auth or share while another
   * call waits overwrites it, so the entry activity never resolves the earlier promise.
   */
  static Promise promise = null;

  WxpayModule(ReactApplicationContext reactContext) {
    super(reactContext);
    api = WXAPIFactory.createWXAPI(reactContext, null);
  }

  @Override
  public String getName() {
    return "WX";
  }

  @ReactMethod
  public void registerApp() {
    api.registerApp(APP_ID);
  }

  @ReactMethod
  public void pay(ReadableMap payInfo, Promise promise) {
    WxpayModule.promise = promise;

    PayReq request = new PayReq();
    request.appId = payInfo.getString("appid");
    request.partnerId = payInfo.getString("partnerid");
    request.prepayId = payInfo.getString("prepayid");
    request.packageValue = payInfo.getString("package");
    request.nonceStr = payInfo.getString("noncestr");
    // The SDK field is a string, so the integer timestamp is turned into its decimal text; for
    // example, 1234567890 becomes "1234567890".
    request.timeStamp = payInfo.getInt("timestamp") + "";
    request.sign = payInfo.getString("sign");
    Log.d("haha:", "send request");
    api.sendReq(request);
  }

  @ReactMethod
  public void isSupported(Promise promise) {
    promise.resolve(api.isWXAppInstalled());
  }

  @ReactMethod
  public void auth(String scope, String state, Promise promise) {
    WxpayModule.promise = promise;

    SendAuth.Req req = new SendAuth.Req();

    req.scope = scope;
    req.state = state;

    api.sendReq(req);
  }

  private byte[] bmpByteArray(Bitmap b) {
    ByteBuffer buffer = ByteBuffer.allocate(b.getByteCount());
    b.copyPixelsToBuffer(buffer);
    return buffer.array();
  }

  @ReactMethod
  private void share(int type, int scene, ReadableMap data, Promise promise){
    if (data.hasKey("title")) Log.i("share",data.getString("title"));
    WxpayModule.promise = promise;
    Bitmap bmp = null;
    final WXMediaMessage wxmsg = new WXMediaMessage();
    // Type 0 shares an image, taken from imagePath when present and otherwise decoded from
    // imageUri; any other type shares a webpage with a thumbnail.
    if (type == 0) {
      if (data.hasKey("title")) Log.i("share",data.getString("title"));
      if (data.hasKey("imagePath")) {
        WXImageObject img = new WXImageObject();
        img.setImagePath(data.getString("imagePath"));
        wxmsg.mediaObject = img;
      } else {
        bmp = BitmapFactory.decodeFile(Uri.parse(data.getString("imageUri")).getPath());
        wxmsg.mediaObject = new WXImageObject(bmp);
      }
    } else {
      // A readable thumbnail is scaled to 64 by 64 pixels; an unreadable one is left out.
      bmp = BitmapFactory.decodeFile(data.getString("thumbPath"));
      final Bitmap thumb = bmp == null ? null : Bitmap.createScaledBitmap(bmp, 64, 64, true);

      WXWebpageObject webpage = new WXWebpageObject();
      webpage.webpageUrl = data.getString("webpageUrl");
      wxmsg.mediaObject = webpage;
      wxmsg.setThumbImage(thumb);
    }
    // Each optional text field is copied only when its key is present; otherwise the message keeps
    // its default.
    if (data.hasKey("title")) wxmsg.title = data.getString("title");
    if (data.hasKey("description")) wxmsg.description = data.getString("description");
    if (data.hasKey("mediaTagName")) wxmsg.mediaTagName = data.getString("mediaTagName");
    if (data.hasKey("messageAction")) wxmsg.messageAction = data.getString("messageAction");
    if (data.hasKey("messageExt")) wxmsg.messageExt = data.getString("messageExt");

    final SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.message = wxmsg;
    // Scene 1 posts to the timeline; 0 or any other value sends to a chat session.
    if (scene == 1) {
      req.scene = SendMessageToWX.Req.WXSceneTimeline;
    } else {
      req.scene = SendMessageToWX.Req.WXSceneSession;
    }
    // Each request is tagged with a fresh random transaction id.
    req.transaction = UUID.randomUUID().toString();

    api.sendReq(req);
  }
}
