/*
 * Base for payment classes that can pass a server-chosen pay mode: payWithMode adds the mode to
 * the order's ext JSON and then pays through the parent's pay.
 */
package com.elvazo.integrate.game.method;

import android.app.Activity;
import android.content.Context;

import com.elvazo.integrate.game.DefaultGameMethod;
import com.elvazo.integrate.game.PayInfo;
import com.elvazo.sdk.pay.mode.bean.PayModeResult;

import org.json.JSONObject;

/**
 * 支付方式选择的基类
 */
public class PayMethodBase extends DefaultGameMethod {
    /** 是否按服务器返回的支付方式支付 */
    protected boolean modeSelectEnabled = false;

    protected PayMethodBase(Context context) {
        super(context);
    }

    /** 默认支付 */
    protected void defaultPay(Activity activity, PayInfo payInfo) {
        // super.pay calls the DefaultGameMethod version directly, so a subclass override of pay is
        // not entered again.
        super.pay(activity, payInfo);
    }

    /** 按服务器返回的支付方式下单 */
    protected void payWithMode(Activity activity, PayInfo payInfo, PayModeResult result) {
        try {
            // A fresh JSONObject is used when the order has no ext yet; an existing one is changed
            // in place.
            JSONObject ext = payInfo.getExt() != null ? payInfo.getExt() : new JSONObject();
            ext.put("pay_mode", result.getMode());
            payInfo.setExt(ext);
        } catch (Exception e) {
            // If adding the mode fails, the order is still paid, without pay_mode.
            e.printStackTrace();
        }
        defaultPay(activity, payInfo);
    }
}
