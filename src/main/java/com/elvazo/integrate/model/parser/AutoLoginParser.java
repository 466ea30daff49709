/*
 * Parses the auto-login reply into an AutoLoginResult that holds the integer read from data.mode.
 */
package com.elvazo.integrate.model.parser;

import com.elvazo.integrate.callback.ResponseParser;
import com.elvazo.integrate.model.AutoLoginResult;

import org.json.JSONObject;

public class AutoLoginParser implements ResponseParser {

    @Override
    public Object parse(String response) {
        return parseAutoLogin(response);
    }

    /**
     * 获取自动登陆mode的解析
     */
    public AutoLoginResult parseAutoLogin(String response){
        // This object is always returned, even for bad JSON or a missing key. The return in
        // finally discards the exception, so mode then keeps whatever AutoLoginResult starts with.
        AutoLoginResult autoLoginResult = new AutoLoginResult();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            autoLoginResult.setMode(dataObject.getInt("mode"));
        }catch (Exception e){
            e.printStackTrace();
        } finally{
            return autoLoginResult;
        }

    }
}
