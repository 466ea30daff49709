/*
 * Reads the top-level ret field of a JSON response into a ConversionResult, returning null only
 * when the text is not a JSON object.
 */
package com.elvazo.integrate.game.method;

import com.elvazo.integrate.callback.ResponseParser;

import org.json.JSONObject;

public class ConversionParser implements ResponseParser {
    @Override
    public Object parse(String response) {
        try {
            ConversionResult result = new ConversionResult();
            // A missing ret becomes -1.
            result.ret = new JSONObject(response).optInt("ret", -1);
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
