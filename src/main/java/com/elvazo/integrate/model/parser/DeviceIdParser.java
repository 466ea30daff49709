/*
 * Reads the device_id string from a JSON reply and wraps it in a DevelopResponseInfo.
 */
package com.elvazo.integrate.model.parser;

import com.elvazo.integrate.callback.ResponseParser;
import com.elvazo.integrate.model.DevelopResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdParser implements ResponseParser {

    /**
     * 解析获取设备ID接口返回的数据，格式为 {"device_id":"..."}
     */
    @Override
    public Object parse(String response) {
        return parseDeviceId(response);
    }

    public DevelopResponseInfo parseDeviceId(String data) {
        // Stays null when the text is not JSON or device_id is missing; HttpTask then reports a
        // failure.
        DevelopResponseInfo deveopInfo = null;
        try {
            JSONObject result = new JSONObject(data);
            deveopInfo = new DevelopResponseInfo(result.getString("device_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deveopInfo;
    }
}
