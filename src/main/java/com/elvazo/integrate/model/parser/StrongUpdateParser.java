/*
 * Builds a StrongUpdateResult from the forced-update reply: code and message come from the top
 * level, and the version and update details come from the data object when it is present. It never
 * returns null. On malformed JSON the result keeps whatever fields were set before the error.
 */
package com.elvazo.integrate.model.parser;

import com.elvazo.integrate.callback.ResponseParser;
import com.elvazo.integrate.model.StrongUpdateResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 强制更新信息解析
 *
 */
public class StrongUpdateParser implements ResponseParser {


    @Override
    public Object parse(String response) {
        return parseStrongUpdate(response);
    }

    public StrongUpdateResult parseStrongUpdate(String data) {
        StrongUpdateResult result = new StrongUpdateResult();
        try {
            JSONObject jsonData = new JSONObject(data);
            result.setCode(jsonData.optString("code"));
            result.setMessage(jsonData.optString("message"));
            // Without a data object, only code and message are filled.
            JSONObject dataObject = jsonData.optJSONObject("data");
            if (dataObject != null) {

                result.setGameId(dataObject.optInt("game_id"));
                result.setGameName(dataObject.optString("game_name"));
                // Unlike the other keys, version_code is required. If it is missing, the
                // JSONException stops parsing here: game id and name stay set, while version name,
                // URL, content, type and show time stay unset.
                result.setVersionCode(dataObject.getInt("version_code"));
                result.setVersionName(dataObject.optString("version_name"));
                result.setUpdateUrl(dataObject.optString("update_url"));
                result.setContent(dataObject.optString("content"));
                result.setUpdateType(dataObject.optString("update_type"));
                result.setShowTime(dataObject.optString("show_time"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
