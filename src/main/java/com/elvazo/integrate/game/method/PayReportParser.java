/*
 * Copies the top-level code and message of a JSON response into a PayReportResult. Missing fields
 * become empty strings, and non-JSON text gives null.
 */
package com.elvazo.integrate.game.method;

import com.elvazo.integrate.callback.ResponseParser;

import org.json.JSONObject;

public class PayReportParser implements ResponseParser {
    @Override
    public Object parse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            PayReportResult result = new PayReportResult();
            result.code = json.optString("code");
            result.message = json.optString("message");
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
