/*
 * Takes click_id from the response's data object. A missing data object or non-JSON text gives
 * null, and a missing click_id gives an empty string.
 */
package com.elvazo.integrate.game.method;

import com.elvazo.integrate.callback.ResponseParser;

import org.json.JSONObject;

public class DspDataParser implements ResponseParser {
    @Override
    public Object parse(String response) {
        try {
            DspDataResult result = new DspDataResult();
            result.clickId = new JSONObject(response).getJSONObject("data").optString("click_id");
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
