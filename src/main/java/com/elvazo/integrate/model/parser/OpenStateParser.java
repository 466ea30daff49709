/*
 * Returns the reply's data object as JSON text when its is_open flag is true, and null otherwise.
 */
package com.elvazo.integrate.model.parser;

import com.elvazo.integrate.callback.ResponseParser;

import org.json.JSONObject;

public class OpenStateParser implements ResponseParser {
    @Override
    public Object parse(String response) {
        return parseOpenState(response);
    }

    /**
     * 获取请求开关信息的解析
     */
    public String  parseOpenState(String data){
        try {
            JSONObject rootJSON = new JSONObject(data);
            JSONObject openStateObj = rootJSON.optJSONObject("data");
            String openStateStr = null;
            // A missing data object, a false or missing is_open, or bad JSON all give null, so
            // only an open switch reaches onSuccess.
            if(openStateObj == null){
                return null;
            }

            boolean isOpen = openStateObj.optBoolean("is_open", false);
            if (isOpen) {
                // The whole data object is passed on as text, not just the flag, so the caller can
                // read further keys.
                openStateStr = openStateObj.toString();
            } else {
                return null;
            }
            return openStateStr;

        } catch (Exception e) {

        }

        return null;

    }

}
