/*
 * Parses intents coming back from the WeChat app and receives each parsed response through onResp.
 * Auth, message-send and pay responses become a map carrying the error code, plus the auth code
 * for auth, and resolve the promise stored statically in WxpayModule. That promise is set
 * beforehand by the module's pay, auth or share call. onNewIntent repeats the parsing for intents
 * delivered to an instance that is already running.
 */
package com.valvaza.zwlite.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives callbacks from the WeChat app and hands auth, share and pay results back to the JavaScript
 * promise held in WxpayModule, then closes itself.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
  private static final String TAG = "WXEntryActivity";
  private IWXAPI api;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The API is bound to the shared APP_ID so it can parse intents returning from WeChat, and it
    // must exist before either intent handler runs.
    api = WXAPIFactory.createWXAPI(this, WxpayModule.APP_ID);

    api.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent keeps getIntent in step with the newest delivery instead of the
    // one that first created the activity.
    setIntent(intent);

    api.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {
  }

  @Override
  public void onResp(BaseResp resp) {
    Log.d(TAG, "onWechatFinish, errCode = " + resp.errCode);
    Log.d(TAG, "onWechatFinish, errStr = " + resp.errStr);

    // Only auth, share and pay responses resolve the stored promise; any other response type leaves it
    // pending and the activity open.
    if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
      SendAuth.Resp sendResp = (SendAuth.Resp) resp;
      WritableMap params = Arguments.createMap();
      params.putInt("errCode", resp.errCode);
      // Only auth responses carry the code field; the other two branches send just errCode.
      params.putString("code", sendResp.code);

      Log.d(TAG, "onAuthFinish, errCode = " + sendResp.errCode);
      Log.d(TAG, "onAuthFinish, lang = " + sendResp.lang);
      Log.d(TAG, "onAuthFinish, state = " + sendResp.state);
      Log.d(TAG, "onAuthFinish, country = " + sendResp.country);

      WxpayModule.promise.resolve(params);
      finish();
    } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
      SendMessageToWX.Resp sendResp = (SendMessageToWX.Resp) resp;
      WritableMap params = Arguments.createMap();
      params.putInt("errCode", sendResp.errCode);
      WxpayModule.promise.resolve(params);
      finish();
    } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      WritableMap params = Arguments.createMap();
      params.putInt("errCode", resp.errCode);
      WxpayModule.promise.resolve(params);
      finish();
    }
  }
}
