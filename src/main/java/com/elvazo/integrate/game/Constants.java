/*
 * Holds SDK settings as public static fields that other code overwrites at start-up, plus fixed
 * keys, messages, event names and server endpoints. Every endpoint is SERVER_URL plus a path, so
 * changing SERVER_URL moves all of them. Because the mutable fields are shared statics, any value
 * read before initialisation is the default declared here.
 */
package com.elvazo.integrate.game;

/**
 * SDK常量，部分值由 applicationInit 从 data.cj 读取
 */
public class Constants {
    /**
     * Zero until it is set; RequestParams sends it as game_id and ELVAZO_PACKET_ID as packet_id.
     */
    public static int ELVAZO_GAME_ID = 0;
    public static int ELVAZO_PACKET_ID = 0;
    public static String CHECK_PACKAGE = "cj";
    public static String SDK_ID = "";
    public static String CHANNEL_ID = "";
    public static String CHANNEL_VERSION = "";
    public static String SERIAL_ID = "";
    public static String SERIAL_VERSION = "";
    public static String SUBJECT_ID = "6";
    public static String PY_ID = "";

    /**
     * Empty or 0 until filled in; RequestParams sends APP_VERSION_NAME as app_version and
     * CHANNEL_SDK_VERSION as sdk_version.
     */
    public static String APP_VERSION_NAME = "";
    public static int APP_VERSION_CODE = 0;
    public static String CHANNEL_SDK_VERSION = "";

    /** 设备号，登录校验后由服务器下发 */
    public static String DEVICE_ID = "";
    /**
     * Key name for the device id, separate from DEVICE_ID, which holds the value itself.
     */
    public static final String STRING_DEVICE_ID = "device_id";

    /** 屏幕方向：1 竖屏，2 横屏，4 重力 */
    public static int SCREENT_ORIENT = 1;
    /** 平台：1 Android */
    public static final int RH_SDK_PLATFORM = 1;
    public static final String CHANNEL_LABEL_YXF = "yxf";

    public static final String STRING_LOGIN_FAIL = "登录失败，请稍后再试";
    public static final String INIT_PAY_FAIL = "支付初始化失败，请稍后再试";

    /** saveRoleInfo 的 UpType */
    public static final String ROLE_TYPE_CREATE_ROLE = "createRole";
    public static final String ROLE_TYPE_LEVEL_UP = "levelUp";
    public static final String ROLE_TYPE_ENTER_SERVER = "enterServer";
    public static final String ROLE_TYPE_EXIT_SERVER = "exitServer";

    /** 统计事件的 key */
    public static final String KEY_CREATE_ROLE = "create_role";
    public static final String KEY_LEVEL_UP = "level_up";
    public static final String KEY_ENTER_SERVER = "enter_server";
    public static final String KEY_GAIN_GAME_COIN = "gain_game_coin";
    public static final String KEY_CONSUM_GAME_COIN = "consume_game_coin";

    /** 服务器接口 */
    public static final String SERVER_URL = "https://api.elvazo.example";
    /**
     * All endpoints are final and built from SERVER_URL when the class loads.
     */
    public static final String STRONG_UPDATE = SERVER_URL + "/sdk/strong_update";
    public static final String GET_NOTICE = SERVER_URL + "/sdk/notice";
    public static final String GET_ORDER_ID = SERVER_URL + "/sdk/get_order_id";
    public static final String LOGIN_VERIFY = SERVER_URL + "/sdk/login_verify";
    public static final String UPLOAD_CACHE_INFO = SERVER_URL + "/sdk/upload_cache";
    public static final String GET_CACHE_INFO = SERVER_URL + "/sdk/get_cache";

    /**
     * Stands where the encoded constants are read; it gives the value as it is stored.
     */
    public static String decodeConstant(String value) {
        return value;
    }
}
