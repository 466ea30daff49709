/*
 * Builds the common JSON parameters for server requests from Constants, the given account and,
 * when asked, device details from DeviceInfoCollector.
 */
package com.elvazo.integrate.params;

import android.content.Context;

import com.elvazo.integrate.game.Constants;
import com.elvazo.integrate.security.DeviceInfo;
import com.elvazo.integrate.security.DeviceInfoCollector;

import org.json.JSONObject;

/**
 * 请求公共参数
 */
public class RequestParams {

    /**
     * @param coreUser       当前账号，可为空
     * @param withDeviceInfo 是否带上设备信息
     */
    public static JSONObject buildParams(Context context, String coreUser, boolean withDeviceInfo) {
        JSONObject object = new JSONObject();
        try {
            object.put("game_id", Constants.ELVAZO_GAME_ID);
            object.put("packet_id", Constants.ELVAZO_PACKET_ID);
            object.put("device_code", Constants.DEVICE_ID);
            // JSONObject.put with a null value removes the key, so a null coreUser leaves
            // core_user out entirely.
            object.put("core_user", coreUser);
            object.put("platform", Constants.RH_SDK_PLATFORM);
            object.put("channel_id", Constants.CHANNEL_ID);
            object.put("app_version", Constants.APP_VERSION_NAME);
            object.put("sdk_version", Constants.CHANNEL_SDK_VERSION);
            // Current time in milliseconds, taken when the parameters are built.
            object.put("timestamp", System.currentTimeMillis());
            // Device info is collected only on request, and a null result skips these fields.
            DeviceInfo deviceInfo = withDeviceInfo ? DeviceInfoCollector.collectDeviceInfo(context) : null;
            if (deviceInfo != null) {
                object.put("imei", deviceInfo.getImei());
                object.put("imsi", deviceInfo.getImsi());
                object.put("mac", deviceInfo.getMac());
                object.put("model", deviceInfo.getModel());
                object.put("os_version", deviceInfo.getOsVersion());
                object.put("android_id", deviceInfo.getAndroidId());
                object.put("android_serial_number", deviceInfo.getSerialNumber());
            }
        } catch (Exception e) {
            // Any failure is printed, and the object is returned with whatever was added before
            // it.
            e.printStackTrace();
        }
        return object;
    }
}
