/*
 * Wraps any JSON reply in a ResponseWrapper with code, message and the data value as text, without
 * interpreting data.
 */
package com.elvazo.integrate.model.parser;

import com.elvazo.integrate.callback.ResponseParser;
import com.elvazo.integrate.model.ResponseWrapper;

import org.json.JSONObject;

public class ResponseWrapperParser implements ResponseParser {
    @Override
    public Object parse(String response) {
        return parseWrapper(response);
    }

    public ResponseWrapper parseWrapper(String response) {
        if(response == null){
            return null;
        }


        try {
            ResponseWrapper obj = new ResponseWrapper();

            JSONObject jsonObject = new JSONObject(response);

            // A missing code becomes -1, and a missing message or data becomes an empty string. A
            // data object or array is kept as its JSON text.
            int code = jsonObject.optInt("code",-1);
            obj.setCode(code);
            obj.setMessage(jsonObject.optString("message",""));
            obj.setData(jsonObject.optString("data",""));

            return obj;

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;

    }
}
