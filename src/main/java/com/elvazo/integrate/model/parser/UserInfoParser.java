/*
 * Converts a login reply into a UserInfo2. Code and message come from the top level; account,
 * session, open id, core user, flags, show user and nick name come from the data object. It always
 * returns an object, so HttpTask calls onSuccess even for malformed JSON, and the caller must
 * check the code.
 */
package com.elvazo.integrate.model.parser;

import com.elvazo.integrate.callback.ResponseParser;
import com.elvazo.integrate.model.UserInfo2;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser implements ResponseParser {


    @Override
    public Object parse(String response) {
        return parseUserInfo(response);
    }

    /**
     * 获取自动登录，http接口
     */
    public UserInfo2 parseUserInfo(String data) {
        UserInfo2 user = new UserInfo2();

        try {
            JSONObject jsonObject = new JSONObject(data);
            user.setCode(jsonObject.optString("code"));
            user.setMessage(jsonObject.optString("message"));
            // optJSONObject gives null for a missing or non-object data key, which leaves those
            // fields null while code and message are set.
            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson != null) {
                user.setLoginAccount(dataJson.optString("login_account"));
                user.setSessionId(dataJson.optString("session_id"));
                user.setOpenId(dataJson.optString("open_id"));
                user.setCoreUser(dataJson.optString("core_user"));
                user.setDoubtable(dataJson.optString("doubtable"));
                user.setNeedOtherContact(dataJson.optString("need_other_contact"));
                user.setShowUser(dataJson.optString("show_user"));
                user.setNickName(dataJson.optString("nick_name"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }
}
