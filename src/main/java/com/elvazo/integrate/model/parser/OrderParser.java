/*
 * Converts the order-creation reply into an OrderInfo taken from its data object. Only code 0
 * produces an object. Any other code, a missing code (read as -1), bad JSON or a missing data
 * object returns null. A JSON error is logged through Logger.logException.
 */
package com.elvazo.integrate.model.parser;

import com.elvazo.integrate.callback.ResponseParser;
import com.elvazo.integrate.model.OrderInfo;
import com.elvazo.integrate.security.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderParser implements ResponseParser {

    @Override
    public Object parse(String response) {
        return parseOrder(response);
    }

    public OrderInfo parseOrder(String data){
        OrderInfo orderInfo = new OrderInfo();
        try {
            JSONObject jsonObject = new JSONObject(data);

            int result = jsonObject.optInt("code",-1);
            // Set before the code check, but callers only ever see 0, because every other code
            // returns null.
            orderInfo.setResult(result);
            if (result == 0) {
                JSONObject resultData = jsonObject.getJSONObject("data");
                // Each missing key becomes an empty string, not null, so callers need no null
                // checks on these fields.
                orderInfo.setOrderId(resultData.optString("order_id",""));
                orderInfo.setOrderKey(resultData.optString("order_key",""));
                orderInfo.setOrderNumber(resultData.optString("order_number",""));
                orderInfo.setSign(resultData.optString("sign",""));
                orderInfo.setNoSign(resultData.optString("no_sign",""));
                orderInfo.setParams(resultData.optString("params",""));
                orderInfo.setTime(resultData.optString("time",""));
                orderInfo.setNotifyUrl(resultData.optString("notify_url",""));
                orderInfo.setOrderIdString(resultData.optString("order_id_string",""));
            } else {
                return null;
            }
        } catch (JSONException e) {
            Logger.logException(e);
            return null;
        }

        return orderInfo;
    }
}
