/*
 * Static configuration for the YSDK integration: fixed labels and version, mutable settings such
 * as serverDomain, refer and showOtherLogin, and API paths marked with @ApiPath.
 * prefixUrlsWithDomain rewrites those paths into full HTTPS URLs, so it must run after
 * serverDomain is set and before the paths are read. buildCommonParams assembles a JSON object of
 * device, package and SDK fields.
 */
package com.elvazo.integrate.game.method;

import android.content.Context;

import com.elvazo.integrate.game.Constants;
import com.elvazo.integrate.security.RootChecker;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯YSDK相关常量
 */

public class YSDKConstants {
    //SDK版本信息
    public final static String VERSIONS = "1.0.0";
    /**
     * 对接平台
     */
    public static int platform = 1;

    /**
     * 广告信息
     */
    public final static String AD_URL = "https://tj.analytics.example/api/web/ad?";
    public static String refer = "";
    public static String referParam = "";

    /**
     * 通用域名
     */
    public static String serverDomain = "";

    /**
     * 是否显示其他登录方式
     */
    public static boolean showOtherLogin = false;

    public final static String DEFAULT_PARAM = "";
    public final static String SDK_LABEL = "cjysdk";
    public final static String IS_AUTO_LOGIN_KEY = "is_auto_login_key";
    public static String LOGIN_MODE_KEY = "login_mode_key";
    /**
     * Computed once by checkDeathVersion when the class initializes; as declared here, VERSIONS is
     * not in its list, so the flag is false.
     */
    public final static boolean isDeathVersion = checkDeathVersion();

    @ApiPath
    public static String ACTIVE_PATH = "/api/tc_sdk/active";
    @ApiPath
    public static String LOGIN_VERIFY = "/rh_center/user_verify";
    @ApiPath
    public static String GET_ORDER_ID = "/rh_api/get_order_id";
    @ApiPath
    public static String CHECK_PACKAGE = "/rh_center/tcsdk";


    /**
     * Linear scan of a fixed array for an exact match with VERSIONS, stopping at the first match.
     */
    private static boolean checkDeathVersion() {
        String[] deathVersionArray = {"1.4.4"};
        boolean isDV = false;
        for (String version : deathVersionArray) {
            if (version.equals(VERSIONS)) {
                isDV = true;
                break;
            }
        }
        return isDV;
    }

    public static void prefixUrlsWithDomain() {
        try {
            Class<?> clazz = YSDKConstants.class;
            Field[] fields = clazz.getDeclaredFields(); // 反射获取所有字段

            for (Field field : fields) {
                if (field.isAnnotationPresent(ApiPath.class)) {
                    if (!field.get(null).toString().startsWith("https://")) {
                        field.setAccessible(true);
                        String value;
                        // Only a path containing get_order_id gets the pay. host prefix; every
                        // other annotated path gets passport., and each is followed by
                        // serverDomain and the original path.
                        if (field.get(null).toString().contains("get_order_id")) {
                            value ="https://pay." + serverDomain +  field.get(null).toString() ;
                        } else {
                            value ="https://passport." + serverDomain + field.get(null).toString();
                        }
                        field.set(null, value);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * device_id and device_code both carry Constants.DEVICE_ID, and packet_id and package_id both
     * carry ELVAZO_PACKET_ID; the remaining values come from this class, RootChecker and
     * TxPayChecker. Any JSONException from put propagates to the caller.
     */
    public static JSONObject buildCommonParams(Context context) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("device_id", Constants.DEVICE_ID);
        object.put("device_code", Constants.DEVICE_ID);
        object.put("packet_id", Constants.ELVAZO_PACKET_ID);
        object.put("package_id", Constants.ELVAZO_PACKET_ID);
        object.put("check_package", Constants.CHECK_PACKAGE);
        object.put("game_id", Constants.ELVAZO_GAME_ID);
        object.put("sdk_label", YSDKConstants.SDK_LABEL);
        object.put("sdk_version", YSDKConstants.VERSIONS);
        object.put("refer", refer);
        object.put("refer_param", referParam);
        object.put("platform", YSDKConstants.platform);
        object.put("input_type", RootChecker.getRootState());
        object.put("has_tx_pay", TxPayChecker.hasTxPay(context));
        return object;
    }
}
