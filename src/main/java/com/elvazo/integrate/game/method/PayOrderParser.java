/*
 * Reads code, order_id and order_url from a JSON response. data is optional, so a missing data
 * object leaves both order fields empty instead of failing.
 */
package com.elvazo.integrate.game.method;

import com.elvazo.integrate.callback.ResponseParser;

import org.json.JSONObject;

public class PayOrderParser implements ResponseParser {
    @Override
    public Object parse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject data = json.optJSONObject("data");
            PayOrderResult result = new PayOrderResult();
            // optString turns a numeric code into text, so 0 becomes "0", the value PayOrderResult
            // treats as success.
            result.retCode = json.optString("code");
            result.orderId = data != null ? data.optString("order_id") : "";
            result.orderUrl = data != null ? data.optString("order_url") : "";
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
