/*
 * Reads the app id, advertiser id and two keys from the "data" object of a JSON response into a
 * CanalPopularizeResult.
 */
package com.elvazo.integrate.game.method;

import com.elvazo.integrate.callback.ResponseParser;

import org.json.JSONObject;

public class CanalPopularizeParser implements ResponseParser {
    @Override
    public Object parse(String response) {
        try {
            // getJSONObject throws when data is missing or is not an object, so that case returns
            // null, just as bad JSON does.
            JSONObject data = new JSONObject(response).getJSONObject("data");
            CanalPopularizeResult result = new CanalPopularizeResult();
            // optString gives an empty string for a missing field instead of failing.
            result.appId = data.optString("app_id");
            result.advertiserId = data.optString("advertiser_id");
            result.signKey = data.optString("sign_key");
            result.encryptKey = data.optString("encrypt_key");
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
