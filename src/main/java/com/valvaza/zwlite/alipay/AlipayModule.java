/*
 * Exposes a React Native module named "Alipay" whose pay method gives an order string to the
 * Alipay SDK's PayTask and resolves the JavaScript promise with the result. The runnable copies
 * each key and value of the map returned by payV2 into a WritableMap. payV2 returns its result
 * synchronously, so the call runs on a new thread started for each payment. The promise is
 * resolved from that worker thread.
 */
package com.valvaza.zwlite.alipay;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.util.Iterator;
import java.util.Map;

public class AlipayModule extends ReactContextBaseJavaModule {

    public AlipayModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void pay(final String orderInfo, final Promise promise) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                WritableMap resultMap = Arguments.createMap();

                // The current activity is read when the worker thread runs, not when pay is
                // called.
                PayTask alipay = new PayTask(getCurrentActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Iterator<Map.Entry<String, String>> it = result.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    String key = entry.getKey();
                    String value = entry.getValue();

                    resultMap.putString(key, value);
                }

                promise.resolve(resultMap);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public String getName() {
        return "Alipay";
    }
}
