/*
 * Turns an upload response into an UploadCacheResult or null.
 */
package com.elvazo.integrate.model.parser;

import com.elvazo.integrate.callback.ResponseParser;
import com.elvazo.integrate.model.UploadCacheResult;

import org.json.JSONObject;

public class UploadCacheParser implements ResponseParser {

    /**
     * code 为 0 时上传成功，否则返回 null
     */
    @Override
    public Object parse(String response) {
        try {
            // A missing code counts as -1, so {"code":0} gives a result while {} or {"code":1}
            // gives null.
            return new JSONObject(response).optInt("code", -1) == 0 ? new UploadCacheResult() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
