/*
 * Posts the game, packet, user and channel labels as JSON to the pay-mode endpoint and hands the
 * answer to the caller as a PayModeResult. HttpTask runs the request with a parser that reads
 * data.mode and a callback that forwards a parsed result or maps any failure to mode -1, so the
 * caller gets a result on both paths.
 */
package com.elvazo.sdk.pay.mode;

import android.content.Context;

import com.elvazo.integrate.callback.Callback;
import com.elvazo.integrate.callback.HttpTask;
import com.elvazo.integrate.callback.ResponseParser;
import com.elvazo.integrate.game.Constants;
import com.elvazo.sdk.pay.mode.bean.PayModeResult;

import org.json.JSONObject;

/**
 * 向服务器查询支付方式；查询失败时回调 mode -1
 */
public class PayModeSelector {
    public static final String PAY_MODE_URL = Constants.SERVER_URL + "/sdk/pay_mode";

    public static void queryPayMode(Context context, String gameId, String packetId, String coreUser,
                                    String channelLabel, final PayModeCallback callback) {
        HttpTask<PayModeResult> request = new HttpTask<PayModeResult>(context, new ResponseParser<PayModeResult>() {
            @Override
            public PayModeResult parse(String response) {
                try {
                    // The mode is data.mode, with -1 when that key is absent; for example
                    // {"data":{"mode":2}} gives 2, while missing data or bad JSON returns null to
                    // HttpTask.
                    return new PayModeResult(new JSONObject(response).getJSONObject("data").optInt("mode", -1));
                } catch (Exception e) {
                    return null;
                }
            }
        }, new Callback<PayModeResult>() {
            @Override
            public void onSuccess(PayModeResult result) {
                callback.onResult(result);
            }

            @Override
            public void onFailure(int failCode, String msg) {
                // The failure code and message are dropped; the caller only sees mode -1.
                callback.onResult(new PayModeResult(-1));
            }
        });
        // The body is built before execute, so the request carries all four fields; a null
        // argument is left out of the JSON rather than sent as null.
        JSONObject object = new JSONObject();
        try {
            object.put("game_id", gameId);
            object.put("packet_id", packetId);
            object.put("core_user", coreUser);
            object.put("channel_label", channelLabel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // execute receives the URL and the JSON text as its two parameters.
        request.execute(PAY_MODE_URL, object.toString());
    }
}
