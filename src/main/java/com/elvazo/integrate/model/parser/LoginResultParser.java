/*
 * Turns the login JSON into a LoginResult. On success it also stores the server's device code in
 * the shared Constants.DEVICE_ID. A non-zero code yields a LoginResult carrying only code and
 * message, so HttpTask still calls onSuccess and the caller must check getResult. Malformed JSON,
 * or a zero code with no data object, returns null, which HttpTask reports as a failure.
 */
package com.elvazo.integrate.model.parser;

import com.elvazo.integrate.callback.ResponseParser;
import com.elvazo.integrate.game.Constants;
import com.elvazo.integrate.model.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultParser implements ResponseParser {

    @Override
    public Object parse(String response) {
        return parseLoginResult(response);
    }

    /**
     * 该方法解析用户登录信息,接口为融合登录信息
     */
    public LoginResult parseLoginResult(String data) {
        LoginResult basicInfo = new LoginResult();
        JSONObject result;
        try {
            result = new JSONObject(data);
            // A missing code becomes -1, which falls into the failure branch.
            int resultCode = result.optInt("code", -1);
            String resultMsg = result.optString("message");

            basicInfo.setResult(resultCode);
            basicInfo.setMessage(resultMsg);

            if (resultCode == 0) {
                JSONObject resultData = result.getJSONObject("data");

                // Overwrites the global device id on every successful login, with an empty string
                // when device_code is absent.
                Constants.DEVICE_ID = resultData.optString("device_code");
                basicInfo.setDeviceId(Constants.DEVICE_ID);
                basicInfo.setCoreUser(resultData.optString("core_user", ""));
                // The login account is copied from coreUser, not read from a key of its own.
                basicInfo.setLoginAccount(basicInfo.getCoreUser());//同一个account
                basicInfo.setSessionId(resultData.optString("session_id", ""));
                basicInfo.setOpenId(resultData.optString("open_id", ""));
                basicInfo.setChannelOpenId(resultData.optString("channel_open_id", ""));
                basicInfo.setRegistered(resultData.optBoolean("is_register"));
                // A missing is_new becomes 0 here, replacing the -1 default of LoginResult.
                basicInfo.setIsNew(resultData.optInt("is_new", 0));
                basicInfo.setDoubtable(resultData.optBoolean("doubtable"));
                basicInfo.setDoubtableId(resultData.optString("doubtable_id"));
                basicInfo.setAdditional(resultData.optString("additional", ""));
                return basicInfo;
            } else {
                // 失败时带回服务器的错误码和信息
                return basicInfo;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }
}
