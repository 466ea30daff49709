/*
 * Connects a game to the YSDK channel SDK for login, payment and lifecycle calls, and adds event
 * and ad-conversion reporting around them. Login either goes straight to server verification
 * through loginVerify, using a stored YSDK login record that setDate has copied into the session
 * fields, or it opens GameLoginActivity, whose result onActivityResult turns into a WeChat or QQ
 * YSDK login. Payment runs in order: pay stores the PayInfo, requestPayOrder gets orderId and
 * orderUrl from the server, startRecharge calls YSDKApi.recharge, and each notification is sent
 * back to orderUrl by reportPayResult. When stats are enabled, applicationInit can start a chained
 * reporting flow of three requests: fetchCanalPopularize, then fetchDspData, then
 * reportConversion. The static fields userLoginRet, payInfo, orderId, orderUrl and loginPending
 * carry state from one step to the next.
 */
package com.elvazo.integrate.game.method;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.elvazo.integrate.callback.Callback;
import com.elvazo.integrate.callback.HttpTask;
import com.elvazo.integrate.image.AssetImageLoader;
import com.elvazo.integrate.params.RequestParams;
import com.elvazo.integrate.game.Constants;
import com.elvazo.integrate.game.DefaultGameMethod;
import com.elvazo.integrate.game.PayInfo;
import com.elvazo.integrate.game.UserInfo;
import com.elvazo.integrate.model.LoginResult;
import com.elvazo.integrate.model.parser.LoginResultParser;
import com.elvazo.integrate.security.DeviceInfoCollector;
import com.elvazo.integrate.security.HashUtil;
import com.elvazo.integrate.security.Logger;
import com.elvazo.integrate.security.PrefsStore;
import com.elvazo.integrate.security.StringUtil;
import com.elvazo.integrate.ui.view.LoadingView;
import com.elvazo.tj.ElvazoTjEventInfo;
import com.elvazo.tj.ElvazoTjSdk;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.Arrays;

import org.json.JSONObject;

public class BaseGameMethod extends CommonGameMethod {
    /**
     * Compared with userLoginRet.platform in setDate to choose the session field values and which
     * login counter to increment.
     */
    protected static final int PLATFORM_QQ = 1;
    protected static final int PLATFORM_WECHAT = 2;
    /**
     * Static and shared by every instance: pay sets it, then requestPayOrder, startRecharge and
     * reportPayResult read it later from their callbacks.
     */
    protected static PayInfo payInfo;

    /**
     * Passed unchanged to YSDKApi.recharge, as the change flag and the zone id.
     */
    public static boolean isChange = false;
    public static String zoneId = "1";
    /**
     * tjEnabled gates every ElvazoTjSdk call here (init event, login events, onResume, onPause);
     * statsEnabled only gates starting the conversion chain in applicationInit.
     */
    protected static boolean tjEnabled = true;
    protected static boolean statsEnabled = false;
    /**
     * Read from the QQ_APP_ID config entry and sent as app_id or other_app_id in the order, pay
     * report and login verify requests.
     */
    public static String qqAppId = "";
    private static String gdtUserActionSetId = "";
    private static String gdtAppSecretKey = "";
    /**
     * The last YSDK login record, filled by getUserLoginRet or setDate and cleared by
     * channelLogout; while it is null, requests leave out every token and session field.
     */
    private static UserLoginRet userLoginRet;
    /**
     * Both set only when an order request succeeds; orderUrl is the endpoint reportPayResult posts
     * to, and orderId is echoed back as order_id.
     */
    protected static String orderId = "";
    protected static String orderUrl = "";
    /**
     * Set when a login starts (channelLogin, openLogin) and cleared on logout; loginVerify sends
     * nothing unless it is true.
     */
    protected static boolean loginPending = false;

    /**
     * Incremented by setDate for each QQ or WeChat record it accepts, and sent to the server in
     * the login verify extension object.
     */
    private static int qqLoginTimes = 0;
    private static int wxLoginTimes = 0;
    /**
     * True from the start of channelLogin until the first successful verification;
     * loginListener.onLoginSuccess only fires while it is set, so one login attempt produces at
     * most one success callback.
     */
    protected boolean cpLogin = false;

    /**
     * Filled by setDate according to the login platform; they stay empty strings until a QQ or
     * WeChat record has been processed.
     */
    private String sessionId = "";
    private String sessionType = "";

    protected BaseGameMethod(Context context) {
        super(context);
    }

    /**
     * 获取上次登录的信息
     *
     * @return boolean true：有效，false：失效
     */
    public boolean getUserLoginRet() {
        // Always replaces the static record, even when the stored login turns out to be invalid,
        // so later requests read whatever YSDK wrote into it.
        userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        // A flag of 0 marks a usable stored login; any other value makes channelLogin fall back to
        // the login chooser.
        return userLoginRet.flag == 0;
    }

    @Override
    public String getChannelLabel() {
        return "212";
    }

    @Override
    public String getInnerChannelLabel() {
        return "";
    }

    @Override
    public String getVersion() {
        return "1.4.5";
    }

    @Override
    public void applicationInit(Context context) {
        super.applicationInit(context);
        // Reading the config and the TJ/stats part sit in separate try blocks, so a bad config
        // entry is only printed and the event reporting still runs.
        try {
            qqAppId = gameConfig.optString("QQ_APP_ID").trim();
            gdtUserActionSetId = gameConfig.optString("GDT_USER_ACTION_SET_ID").trim();
            gdtAppSecretKey = gameConfig.optString("GDT_APP_SECRET_KEY").trim();
            // The domain is stored before prefixUrlsWithDomain is called, so the URL constants are
            // built with the configured domain in place.
            YSDKConstants.serverDomain = gameConfig.optString("CJ_SERVICE_NAME").trim();
            YSDKConstants.prefixUrlsWithDomain();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (tjEnabled) {
                Logger.debug("");
                ElvazoTjEventInfo elvazoTjEventInfo = new ElvazoTjEventInfo();
                elvazoTjEventInfo.setEventKey("third_init");
                elvazoTjEventInfo.getExtInfo().setKey("third_gdt_init");
                elvazoTjEventInfo.setGdtUserActionSetId(gdtUserActionSetId);
                elvazoTjEventInfo.setGdtAppSecretKey(gdtAppSecretKey);
                ElvazoTjSdk.tjEvent(context, elvazoTjEventInfo);
            }
            if(statsEnabled){
                Logger.debug("智汇推统计启动");
                // The conversion chain starts only while the stored state_zht is "0";
                // reportConversion writes "1" after a successful state-0 report, so later launches
                // skip the chain.
                if(PrefsUtil.getString(context,"state_zht").equals("0")){
                    fetchCanalPopularize(context, 0);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the conversion chain: it fetches the campaign settings, then passes them with
     * the same state to fetchDspData. Only states 0 and 1 continue the chain; any other state just
     * logs the result.
     */
    protected void fetchCanalPopularize(final Context context,final int state) {
        Log.e("sdk_debug", "智汇推统计启动2");
        HttpTask<CanalPopularizeResult> request = new HttpTask<>(context, null,
                new CanalPopularizeParser(), new Callback<CanalPopularizeResult>() {
            @Override
            public void onSuccess(CanalPopularizeResult canalPopularizeResult) {
                handleCanalResult(canalPopularizeResult);
            }

            private void handleCanalResult(CanalPopularizeResult canalPopularizeResult) {
                if (state == 0)
                {
                    Log.e("getDataString","canalPopularizeResult = " + canalPopularizeResult);
                    fetchDspData(context, 0 , canalPopularizeResult);
                }else if(state == 1){
                    fetchDspData(context,1, canalPopularizeResult);
                }
                Logger.debug(canalPopularizeResult.toString());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Logger.debug("errorCode:" + errorCode + "onDSPGetAppIdData-errorMessage:" + errorMessage);
                Log.e("getDataString","errorCode:" + errorCode + "onDSPGetAppIdData-errorMessage:" + errorMessage);
            }
        });

        try {
            // The single argument is a fixed query string that includes the SDK version, e.g.
            // game_id=339&sdk_version=1.4.5&platform=1.
            request.execute(new String[]{"game_id=339&sdk_version=" + getVersion() +"&platform=1"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Second step: it requests click data for this device and hands it, with the campaign settings
     * from step one, to reportConversion using the same state.
     */
    protected void fetchDspData(final Context context, final int state,  final CanalPopularizeResult canalPopularizeResult) {
        HttpTask<DspDataResult> request = new HttpTask<>(context, null,
                new DspDataParser(), new Callback<DspDataResult>() {
            @Override
            public void onSuccess(DspDataResult dspDataResult) {
                handleDspResult(dspDataResult);
            }

            private void handleDspResult(DspDataResult dspDataResult) {
                if (state == 0) {
                    Log.e("getDataString","");
                    reportConversion(context, 0, canalPopularizeResult, dspDataResult);
                } else if (state == 1) {
                    reportConversion(context, 1, canalPopularizeResult, dspDataResult);
                }
                Logger.debug(canalPopularizeResult.toString());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Logger.debug("errorCode:" + errorCode + "--errorMessage:" + errorMessage);
            }
        });

        try {
            getDeviceInfo(activity);
            // IMEI and ANDROID_ID are read here; if reading them throws, the catch below prints
            // the error and the request is never executed, so the chain stops silently.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            String getimei = tm.getDeviceId();
            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            Logger.debug("" + getimei + ";"
                    + " Android设备唯一标识码android_id: " + android_id);

            String url1 = null;
            // The state chooses the base URL; the device parameters below are appended to
            // whichever base was picked.
            if (state == 0){
                url1 = "";
            } else if (state == 1) {
                url1 = "https://tj.adstats.example/api/web/ad?adtype=weixin";
            } else if (state == 2) {
                url1 = "https://tj.adstats.example/api/web/ad?adtype=baidu";
            }
            String url2 = "";
            // Sends the hashed IMEI as code and the raw IMEI, android_id, the fixed game id, the
            // device id from Constants and the package id.
            url2 = url1 + "&apptype=1&code=" + HashUtil.hash(getimei) + "&imei=" + getimei + "&android_id=" + android_id + "&gameId=339&device_id=" + Constants.DEVICE_ID + "&packageId=" + Constants.ELVAZO_PACKET_ID;
            request.execute(new String[]{url2});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final step: it sends the signed conversion URL built by getDSPUrl. Only a state-0 report
     * with ret 0 persists state_zht = "1"; state 1 has no follow-up.
     */
    protected void reportConversion(final Context context, final int state,
                                    final CanalPopularizeResult canalPopularizeResult,final DspDataResult dspDataResult) {
        HttpTask<ConversionResult> request = new HttpTask<>(activity, null,
                new ConversionParser(), new Callback<ConversionResult>() {
            @Override
            public void onSuccess(ConversionResult conversionResult) {
                handleConversionResult(conversionResult);
            }

            private void handleConversionResult(ConversionResult conversionResult) {
                if (state == 0) {
                    if (conversionResult.getRet() == 0) {
                        PrefsUtil.putString(context,"state_zht","1");
                    }

                }else if(state == 1){

                }
                Logger.debug(canalPopularizeResult.toString());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Logger.debug("errorCode:" + errorCode + "--errorMessage:" + errorMessage);
            }
        });
        // The URL is built outside the try block, so an exception thrown while building it reaches
        // the caller, which is the fetchDspData success callback.
        String dspUrl = getDSPUrl(state,canalPopularizeResult,dspDataResult);

        JSONObject object = new JSONObject();
        try {
            getDeviceInfo(activity);
            // The second argument is an empty JSON object, so the serialized body is "{}".
            request.execute(new String[]{dspUrl,object.toString()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the campaign app id in the path and the encrypted payload from getDataString in v, and
     * adds the fixed conversion type, the Android app type and the advertiser id.
     */
    public  String getDSPUrl(int state,CanalPopularizeResult canalPopularizeResult,DspDataResult dspDataResult ) {
        String appid = canalPopularizeResult.getAppId();
        String advertiser_id = canalPopularizeResult.getAdvertiserId();
        String data = getDataString(state,canalPopularizeResult,dspDataResult);
        String dspUrl =  "https://jump.t.l.qq.com/conv/app/" + appid + "/conv?v="+ data +
                 "&conv_type=MOBILE_APP_ACTIVITE&app_type=android" +
                 "&advertiser_id=" + advertiser_id;
        Log.e("getDataString","" + dspUrl);
        return dspUrl;
    }

    /**
     * Builds the conversion payload in four steps: a query string from the click id, the hashed
     * IMEI (muid) and the current time in milliseconds; a signature over the URL-encoded page; the
     * signature appended as sign; and an XOR-encryption of the result with the campaign's encrypt
     * key.
     */
    public  String getDataString(int state,CanalPopularizeResult canalPopularizeResult,DspDataResult dspDataResult ) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        String getimei = tm.getDeviceId();
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Logger.debug("" + getimei + ";"
                + " Android设备唯一标识码android_id: " + android_id);
        String click_id = dspDataResult.getClickId();
        String appdi = canalPopularizeResult.getAppId();
        String sign_key = canalPopularizeResult.getSignKey();
        String encrypt_key = canalPopularizeResult.getEncryptKey();
        String muid = HashUtil.hash(getimei);
        String conv_time = String.valueOf(System.currentTimeMillis());
        // For click_id c1, muid m1 and conv_time 1000 this gives
        // click_id=c1&muid=m1&conv_time=1000.
        String query_string = "click_id="+click_id+"&"+"muid="+muid+"&"+"conv_time="+ conv_time;
        String page = "https://jump.t.l.qq.com/conv/app/"+appdi+"/conv?"+query_string;
        // The whole page URL, path and query included, is encoded before signing, so the signature
        // covers the app id as well as the query values.
        String encode_page = toURLEncoded(page);
        // signature is the hash of "sign_key&GET&urlencoded(page)"
        String property = sign_key + "&GET&" + encode_page;
        String signature = HashUtil.hash(property);
        String base_data = query_string+"&sign="+signature;
        // The signed string is XOR-ed with encrypt_key character by character and then passed
        // through ByteEncoder.encode.
        String data = xorEncryption(base_data,encrypt_key).toString();
        Log.e("getDataString","click_id = " + click_id +" appdi = " + appdi + " muid = " + muid);
        Log.e("getDataString","query_string = " + query_string);
        Log.e("getDataString","page = " + page);
        Log.e("getDataString","encode_page = " + encode_page);
        Log.e("getDataString","signature = " + signature);
        Log.e("getDataString","base_data = " + base_data);
        Log.e("getDataString","data = " + data);
        return data;
    }

    /**
     * Returns "" for null or empty input and also when encoding throws. Converting to bytes and
     * back with UTF-8 leaves the text unchanged on Android, whose default charset is UTF-8.
     * URLEncoder then turns spaces into '+' and reserved characters into %XX, e.g. "a b/c" becomes
     * "a+b%2Fc".
     */
    public static String toURLEncoded(String paramString) {
        if (paramString == null || paramString.equals("")) {
            Log.i("toURLEncoded error:", paramString+"");
            return "";
        }

        try
        {
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        }
        catch (Exception localException)
        {
            Log.i("toURLEncoded error:"+paramString, localException+"");
        }

        return "";
    }

    /**
     * The key repeats cyclically and the output has the length of a; for a = {1,2,3} and key = {1}
     * the result is {0,3,2}. An empty key makes i % 0 throw ArithmeticException.
     */
    public static byte[] xorWithKey(byte[] a, byte[] key) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ key[i%key.length]);
        }
        return out;
    }

    /**
     * Returns null when info or key is empty. Otherwise each character is XOR-ed with the next key
     * character, with j wrapping around the key length, and only the low 8 bits are kept; e.g.
     * "ab" with key "a" gives bytes {0,3}, which ByteEncoder.encode then turns into the returned
     * string.
     */
    public static String xorEncryption(String info,String key){
        byte[] result = new byte[info.length()];
        String s = null;
        if(StringUtil.isEmpty(info) || StringUtil.isEmpty(key))
            return  null;
        int j = 0;
        for(int i = 0; i < info.length(); i++){
            result[i] = (byte) (info.charAt(i) ^ key.charAt(j));
            j++;
            j = j % key.length();
        }
        Logger.debug(""+Arrays.toString(result));
        s = ByteEncoder.encode(result);
        return s;
    }

    @Override
    protected void onPostInit(Activity activity) {
        super.onPostInit(activity);
        // Resets cpLogin so that a success callback left over from earlier is not reported;
        // initListener is notified even when YSDK is not started.
        cpLogin = false;
        showTip("init,isCpLogin:" + cpLogin);
        showToast(activity, qqAppId);
        //初始化channelsdk sdk
        if (isChannelSdkEnabled()) {
            initChannelSdk(activity);
        }
        //通知游戏初始化成功
        initListener.onInitSuccess();
    }

    @Override
    public void login(Activity activity) {
        super.login(activity);
    }

    @Override
    protected void channelLogin(Activity activity) {
        super.channelLogin(activity);

        if (isChannelSdkEnabled()) {
            showTip("channelSdkAPI login...");
            cpLogin = true;
            loginPending = true;
            // Defaults to true when the preference has never been written; logout and login
            // failures write false to force the chooser.
            boolean isAutoLogin = PrefsStore.of(activity).getBoolean(YSDKConstants.IS_AUTO_LOGIN_KEY, true);
            Logger.debug("isAutoLogin " + isAutoLogin);
            Logger.debug("isDeathVersion " + YSDKConstants.isDeathVersion);
            if (YSDKConstants.isDeathVersion) {  //死号版本

                if (isAutoLogin) {
                    UserApi.getInstance().autoLogin();
                } else {
                    openLogin(activity);
                }
            } else { //常规版本
                if (getUserLoginRet() && isAutoLogin) {
                    // setDate must run before loginVerify so that the session fields and login
                    // counters match the stored record being verified.
                    setDate(userLoginRet);
                    loginVerify(activity);
                } else {
                    openLogin(activity);
                }
            }
        }
    }

    @Override
    protected void reportLoginEvents(final LoginResult result) {
        super.reportLoginEvents(result);

        //上报登录事件给第三方
        if (result != null && tjEnabled) {
            if (result.isRegistered()) {
                //上报注册事件
                try {
                    Logger.debug("");
                    ElvazoTjEventInfo elvazoTjEventInfo = new ElvazoTjEventInfo();
                    elvazoTjEventInfo.setEventKey("third_register");
                    elvazoTjEventInfo.getExtInfo().setAccout(result.getUserAccount());
                    ElvazoTjSdk.tjEvent(activity, elvazoTjEventInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //上报登录事件
            try {
                ElvazoTjEventInfo shouMengTjEventInfoLogin = new ElvazoTjEventInfo();
                shouMengTjEventInfoLogin.setEventKey("third_login");
                shouMengTjEventInfoLogin.getExtInfo().setAccout(result.getUserAccount());
                ElvazoTjSdk.tjEvent(context, shouMengTjEventInfoLogin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs YSDK out first so the chooser starts without an active session, and marks the login as
     * pending so the later loginVerify proceeds. The choice comes back through onActivityResult
     * under GameLoginActivity.REQUEST_CODE.
     */
    public void openLogin(Activity activity) {
        if (isChannelSdkEnabled()) {
            showTip("channelSdkAPI logout...");
            YSDKApi.logout();
        }
        loginPending = true;
        Intent intent = new Intent();
        intent.setClass(activity, GameLoginActivity.class);
        activity.startActivityForResult(intent, GameLoginActivity.REQUEST_CODE);
    }

    @Override
    protected void channelLogout(Activity activity) {
        super.channelLogout(activity);
        loginPending = false;
        if (YSDKConstants.isDeathVersion) {//死号版本
            //死号版本中，修改登陆状态
            PrefsStore.of(activity).putBoolean(YSDKConstants.IS_AUTO_LOGIN_KEY, false); //修改自动登陆状态
        }
        if (isChannelSdkEnabled()) {
            showTip("channelSdkAPI logout...");
            YSDKApi.logout();
        }
        userLoginRet = null;
        performLogout(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        if (isChannelSdkEnabled()) {
            showTip("channelSdkAPI onActivityResult...");
            YSDKApi.onActivityResult(requestCode, resultCode, data);
            Logger.debug("YSDK onActivityResult");

            // 登录方式选择页返回的结果
            if (GameLoginActivity.REQUEST_CODE == requestCode && GameLoginActivity.RESULT_CODE == resultCode) {
                int result = data.getIntExtra(GameLoginActivity.RESULT_KEY, 0);
                Log.i("", "YSDK result " + result);

                // WeChat and QQ choices only start a YSDK login; its outcome reaches the user
                // listener registered in initChannelSdk, not this method.
                if (result == GameLoginActivity.LOGIN_TYPE_WEIXIN) {//微信账号登录
                    YSDKApi.login(ePlatform.WX);
                } else if (result == GameLoginActivity.LOGIN_TYPE_QQ) {//qq账号登录
                    YSDKApi.login(ePlatform.QQ);
                } else if (result == GameLoginActivity.LOGIN_TYPE_OTHER) {//切换账号
                    onSwitchAccount(activity);
                } else if (result == GameLoginActivity.RESULT_BACK) { //取消登录
                    loginListener.onLoginCancel();
                } else {
                    loginListener.onLoginFailed(-1, "");
                }
            }
        }
    }

    /**
     * Empty hook that runs when the chooser returns LOGIN_TYPE_OTHER; subclasses override it to
     * switch accounts.
     */
    protected void onSwitchAccount(Activity activity) {

    }

    /**
     * 初始化ysdk
     *
     * @param activity
     */
    private void initChannelSdk(Activity activity) {
        showTip("channelSdkAPI start...");
        showTip("channelSdkAPI onCreate...");
        YSDKApi.onCreate(activity);
        YSDKApi.setUserListener(new LoginListener(this, activity)); //设置用户态监听
        YSDKApi.setBuglyListener(new LoginListener(this, activity));//设置bugly的上报监听

        showTip("channelSdkAPI onResume...");
        YSDKApi.onResume(activity);
        showTip("channelSdkAPI end...");
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // YSDK is resumed first, then TJ; the TJ call sits in its own try block so its errors
        // never reach the lifecycle caller.
        if (isChannelSdkEnabled()) {
            showTip("channelSdkAPI onResume...");
            YSDKApi.onResume(activity);
        }

        //TJ
        try {
            if (tjEnabled) {
                Logger.debug("");
                ElvazoTjSdk.onResume(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only once initialisation has finished and the login is not a channel account; every
     * YSDK call in this class is gated by it.
     */
    private boolean isChannelSdkEnabled() {
        return isInitialized && !isChannelAccount;
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        if (isChannelSdkEnabled()) {
            showTip("channelSdkAPI onRestart...");
            YSDKApi.onRestart(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if (isChannelSdkEnabled()) {
            showTip("channelSdkAPI onPause...");
            YSDKApi.onPause(activity);
        }

        //TJ
        try {
            if (tjEnabled) {
                Logger.debug("");
                ElvazoTjSdk.onPause(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        if (isChannelSdkEnabled()) {
            showTip("channelSdkAPI onStop...");
            YSDKApi.onStop(activity);
        }
    }

    @Override
    public void onDestroy(final Activity activity) {
        super.onDestroy(activity);
        showTip("onDestroy activity " + activity);
        if (isChannelSdkEnabled()) {
            showTip("channelSdkAPI onDestroy...");
            YSDKApi.onDestroy(activity);
        }
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo) {
        if (isChannelSdkEnabled()) {
            showTip("channelSdkAPI pay...");
            this.payInfo = payInfo;
            Logger.debug("payInfo " + payInfo.toString());
            requestPayOrder(activity);
        }
    }


    /**
     * 从服务器拉取订单号
     */
    private void requestPayOrder(final Activity activity) {
        HttpTask<PayOrderResult> request = new HttpTask<>(activity, null,
                new PayOrderParser(), new Callback<PayOrderResult>() {
            @Override
            public void onSuccess(PayOrderResult result) {
                handlePayOrderResult(result);
            }

            private void handlePayOrderResult(PayOrderResult result) {
                if ("0".equals(result.getRetCode())) {
                    if (!StringUtil.isEmpty(result.getOrderId()) &&
                            !StringUtil.isEmpty(result.getOrderUrl())) {
                        orderId = result.getOrderId();
                        orderUrl = result.getOrderUrl();
                        startRecharge(activity);
                    } else {
                        paymentListener.onPayFailed(-1, "");
                    }
                } else {
                    paymentListener.onPayFailed(StringUtil.parseInt(result.getRetCode()), "");
                }
                Logger.debug(result.toString());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Logger.debug("errorCode:" + errorCode + "--errorMessage:" + errorMessage);
                paymentListener.onPayFailed(errorCode, errorMessage);
            }
        });

        try {
            JSONObject object = YSDKConstants.buildCommonParams(activity);

            // Device info is collected on first use and kept in the inherited field, so
            // reportPayResult reuses the same values.
            if (deviceInfo == null) {
                deviceInfo = DeviceInfoCollector.collectDeviceInfo(context);
            }

            if (deviceInfo != null) {
                object.put("imei", deviceInfo.getImei());
                object.put("imsi", deviceInfo.getImsi());
                object.put("mac", deviceInfo.getMac());
            } else {
                object.put("imei", "");
                object.put("imsi", "");
                object.put("mac", "");
            }

            object.put("app_id", qqAppId);
            object.put("serial_id", Constants.SERIAL_ID);
            object.put("serial_version", Constants.SERIAL_VERSION);
            object.put("spread_channel_id", "");
            object.put("channel_id", Constants.CHANNEL_ID);
            object.put("channel_version", Constants.CHANNEL_VERSION);
            object.put("", Constants.PY_ID);
            object.put("py_version", "");
            object.put("subject_id", Constants.SUBJECT_ID);
            // The amount is the raw total fee; the coin ratio is sent separately, unlike the value
            // passed to YSDK, which multiplies the two.
            object.put("amount", payInfo.getTotalFee());
            object.put("openID", userLoginRet != null ? userLoginRet.open_id : "");
            object.put("core_user", getLoginAccount());
            object.put("co_order_id", payInfo.getCpOrderId());
            object.put("role_server_id", payInfo.getGameServerId());
            object.put("coin_name", payInfo.getCoinName());
            object.put("product_id", "");
            object.put("ratio", payInfo.getRatio());

            // Token fields are nested under other_ext only when a login record exists; otherwise
            // the order is requested without them.
            if (userLoginRet != null) {
                JSONObject extObject = new JSONObject();

                extObject.put("token", userLoginRet.token);
                extObject.put("", userLoginRet.pf);
                extObject.put("pf_key", userLoginRet.pf_key);
                extObject.put("open_id", userLoginRet.open_id);
                extObject.put("platform", userLoginRet.platform);
                extObject.put("session_id", sessionId);
                extObject.put("session_type", sessionType);
                extObject.put("open_key", userLoginRet.getAccessToken());
                extObject.put("pay_token", userLoginRet.getPayToken());
                object.put("other_ext", extObject);
            } else {
                showTip("userLoginRet 为 null ");
            }
            //进行交易前校验，获取订单号，记录之;
            request.execute(new String[]{YSDKConstants.GET_ORDER_ID, object.toString()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在向服务器拉取订单完成后启动支付
     */
    protected void startRecharge(final Activity activity) {
        String saveValue = "" + payInfo.getTotalFee() * payInfo.getRatio();

        byte[] appResData = null;
        //支付界面背景图片，需要返回byte[]类型的图片数据。
        Bitmap bmp = AssetImageLoader.load("");
        // When no background image loads, appResData stays null and recharge is called without
        // background data.
        if (bmp != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            appResData = baos.toByteArray();
        } else {
            Logger.debug("");
        }

        String ysdkExt = "";
        if (payInfo.getExt() != null) {
            ysdkExt = payInfo.getExt().toString();
        }
        YSDKApi.recharge(zoneId, saveValue, isChange, appResData, ysdkExt, new PayListener() {
            @Override
            public void OnPayNotify(PayRet ret) {
                // Every notification is reported to orderUrl before it is dispatched, so the
                // server sees successes, cancellations and failures alike.
                reportPayResult(ret, activity);
                //启动支付后的回调
                if (ret.ret == 0) {
                    switch (ret.payState) {
                        case -1:
                            Logger.debug("" + ret.toString());
                            BaseGameMethod.this.onPayFailed(activity, ret.payState, "");
                            break;
                        case 0:
                            Logger.debug("用户支付成功，支付金额" + ret.realSaveNum + "" + ret.payChannel + "" + ret.provideState + "" + ret.extendInfo + "" + ret.toString());
                            paymentListener.onPaySuccess();
                            break;
                        case 1:
                            Logger.debug("用户取消支付：" + ret.toString());
                            paymentListener.onPayCancel();
                            break;
                        case 2:
                            Logger.debug("" + ret.toString());
                            BaseGameMethod.this.onPayFailed(activity, ret.payState, "");
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (ret.flag) {
                        case 3100:
                            // For this flag auto login is turned off and the user is told to log
                            // in again, so the next channelLogin goes through the chooser.
                            PrefsStore.of(activity).putBoolean(YSDKConstants.IS_AUTO_LOGIN_KEY, false); //修改自动登陆状态
                            Logger.debug("" + ret.toString());
                            BaseGameMethod.this.onPayFailed(activity, ret.flag, "");
                            showToast2(activity, "登录状态不稳定，可能会导致支付不到账，建议重新登录");

                            break;
                        case 4001:
                            Logger.debug("用户取消支付：" + ret.toString());
                            paymentListener.onPayCancel();
                            break;
                        case 4002:
                            Logger.debug("" + ret.toString());
                            BaseGameMethod.this.onPayFailed(activity, ret.flag, "");
                            break;

                        default:
                            Logger.debug("" + ret.toString());
                            BaseGameMethod.this.onPayFailed(activity, ret.flag, "");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Posts the payment outcome to the orderUrl received with the order; the response is only
     * logged. A payState of 0 is sent as input_type "2", and every other state, cancellation
     * included, as "3".
     */
    private void reportPayResult(PayRet ret, final Activity activity) {
        HttpTask<PayReportResult> request = new HttpTask<>(activity, null,
                new PayReportParser(), new Callback<PayReportResult>() {
            @Override
            public void onSuccess(PayReportResult result) {
                handlePayReportResult(result);
            }

            private void handlePayReportResult(PayReportResult result) {
                Logger.debug(result.toString());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Logger.debug("errorCode:" + errorCode + "--errorMessage:" + errorMessage);
            }
        });

        try {
            JSONObject object = YSDKConstants.buildCommonParams(activity);

            if (deviceInfo == null) {
                deviceInfo = DeviceInfoCollector.collectDeviceInfo(context);
            }

            if (deviceInfo != null) {
                object.put("imei", deviceInfo.getImei());
                object.put("imsi", deviceInfo.getImsi());
                object.put("mac", deviceInfo.getMac());
            } else {
                object.put("imei", "");
                object.put("imsi", "");
                object.put("mac", "");
            }

            object.put("app_id", qqAppId);

            if (ret.payState == 0) {
                object.put("input_type", "2"); //支付成功
            } else {
                object.put("input_type", "3");//支付失败
            }
            object.put("channel_id", Constants.CHANNEL_ID);
            object.put("channel_version", Constants.CHANNEL_VERSION);
            object.put("game_server_id", "" + payInfo.getGameServerId());
            object.put("co_order_id", payInfo.getCpOrderId());
            object.put("core_user", getLoginAccount());
            object.put("amount", "" + payInfo.getTotalFee());
            object.put("ratio", "" + payInfo.getRatio());
            object.put("coin_name", payInfo.getCoinName());
            if (userLoginRet != null) {
                object.put("", userLoginRet.pf);
                object.put("pf_key", userLoginRet.pf_key);
                object.put("open_id", userLoginRet.open_id);
                object.put("platform", "" + userLoginRet.platform);
                object.put("session_id", sessionId);
                object.put("session_type", sessionType);
                object.put("open_key", userLoginRet.getAccessToken());
                object.put("pay_token", userLoginRet.getPayToken());
            }
            object.put("payChannel", "" + ret.payChannel);
            object.put("payState", "" + ret.payState);
            object.put("provideState", "" + ret.provideState);
            object.put("saveNum", "" + ret.realSaveNum);
            object.put("resultMsg", ret.msg);
            object.put("extendInfo", ret.extendInfo);
            object.put("order_id", orderId);
            object.put("serial_id", Constants.SERIAL_ID);
            object.put("serial_version", Constants.SERIAL_VERSION);
            object.put("spread_channel_id", "");

            request.execute(new String[]{orderUrl, object.toString()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当用户支付失败时调用
     *
     * @param activity 上下文
     * @param code     支付返回的错误码
     * @param msg      错误信息
     */
    public void onPayFailed(Activity activity, int code, String msg) {
        paymentListener.onPayFailed(code, msg);
    }

    /*
     * 登陆校验
     * */
    public void loginVerify(Activity activity) {
        if (!isChannelSdkEnabled()) {
            return;
        }
        if (!loginPending) {
            return;
        }
        HttpTask<LoginResult> request = new HttpTask<LoginResult>(activity,
                new LoadingView(activity),
                new LoginResultParser(), new Callback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (result.getResult() != 0) {
                    onFailure(result.getResult(), result.getMessage());
                    return;
                }
                handleLoginResult(result);
            }

            private void handleLoginResult(LoginResult result) {
                Constants.DEVICE_ID = result.getDeviceId();
                setLoginAccount(result.getLoginAccount());
                UserInfo userInfo = new UserInfo();
                // The UserInfo given to the game uses the open id from the verify response as its
                // login account, while setLoginAccount stores the server's login account.
                userInfo.setLoginAccount(result.getOpenId());
                userInfo.setChannelLabel(instance.getChannelLabel());
                userInfo.setSessionId(result.getSessionId());

                reportLoginEvents(result);
                showTip("onLoginSuccess,isCpLogin:" + cpLogin);
                if (cpLogin) {
                    cpLogin = false;
                    loginListener.onLoginSuccess(userInfo);
                }
                //存储登陆方式，方便下次登陆时作为参数判断
                PrefsStore.of(activity).putInt(YSDKConstants.LOGIN_MODE_KEY, 1);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                showTip(errorCode + "" + errorMessage);
                loginListener.onLoginFailed(errorCode, errorMessage);
            }
        });

        try {
            // If buildParams yields null, the request is still executed, with an empty string as
            // its data.
            JSONObject jasonObject = RequestParams.buildParams(activity, "", true);
            String reqData = "";

            if (jasonObject != null) {
                JSONObject object = new JSONObject();
                object.put("qq_login_times", qqLoginTimes);
                object.put("wx_login_times", wxLoginTimes);
                object.put("app_id", qqAppId);

                if (userLoginRet != null) {

                    object.put("user_id", userLoginRet.open_id);
                    object.put("", userLoginRet.pf);
                    object.put("pf_key", userLoginRet.pf_key);
                    object.put("platform", userLoginRet.platform);
                    object.put("session_id", sessionId);
                    object.put("session_type", sessionType);
                    object.put("open_key", userLoginRet.getAccessToken());
                    object.put("pay_token", userLoginRet.getPayToken());

                    // The token and open id go into the top-level parameters, while the other YSDK
                    // fields go into the nested other_ext object.
                    jasonObject.put("other_token", userLoginRet.token);
                    jasonObject.put("other_open_id", userLoginRet.open_id);

                } else {
                    showTip("userLoginRet 为 null");
                }

                jasonObject.put("", 0);
                jasonObject.put("other_app_id", qqAppId);
                jasonObject.put("other_ext", object);
                reqData = jasonObject.toString();
            }
            request.execute(new String[]{YSDKConstants.LOGIN_VERIFY, reqData});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses ret when it is given and otherwise keeps the current record; when both are null nothing
     * changes. Each accepted QQ or WeChat record sets that platform's session field values and
     * adds one to its counter, so repeated calls count as repeated logins. Other platform values
     * leave the earlier session fields unchanged.
     */
    public void setDate(UserLoginRet ret) {
        if (ret != null || userLoginRet != null) {
            if (ret == null && userLoginRet != null) {
                ret = userLoginRet;
            }
            userLoginRet = ret;
            switch (userLoginRet.platform) {
                case PLATFORM_QQ:
                    sessionId = "openid";
                    sessionType = "kp_actoken";
                    qqLoginTimes++;
                    break;
                case PLATFORM_WECHAT:
                    sessionId = "hy_gameid";
                    sessionType = "wc_actoken";
                    wxLoginTimes++;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 当用户登录失败后调用
     */
    public void onLoginFailed(Activity activity, int code, String msg) {
        PrefsStore.of(activity).putBoolean(YSDKConstants.IS_AUTO_LOGIN_KEY, false);
        loginListener.onLoginFailed(code, msg);
        showToast2(activity, msg);
        Logger.debug("msg " + msg);
    }

    /**
     * Notifies the game only while a login started by channelLogin is outstanding or an account is
     * already logged in; otherwise the failure is dropped.
     */
    public void onLoginFailed(int code, String msg) {
        if (cpLogin || !TextUtils.isEmpty(getLoginAccount())) {
            loginListener.onLoginFailed(code, msg);
        }
    }

    /**
     * Toast.makeText needs a thread with a Looper, so this must be called from the main thread.
     */
    protected void showToast2(final Activity activity, final String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onReleaseChannel() {
        super.onReleaseChannel();
        // Clears the static activity reference held by EmptySplashActivity when the channel is
        // released.
        EmptySplashActivity.mActivity = null;
    }


    @Override
    public void channelSdkExit(Activity activity) {
        showTip("ysdk channelSdkExit");
        showExitDialog(activity);
    }

    /**
     * Builds the dialog on the UI thread because callers may be on other threads. The positive
     * button keeps the local account through switchUser(false), and the neutral button takes the
     * launching account through switchUser(true). If switchUser returns false, the user is logged
     * out so they can log in by hand.
     */
    public void showDiffLogin(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("");
                builder.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：");
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showToast2(activity, "选择使用本地账号");
                        boolean ret = YSDKApi.switchUser(false);
                        if (!ret) { //切换失败，则进行手动登陆
                            logout(activity);
                        }
                    }
                });
                builder.setNeutralButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showToast2(activity, "选择使用拉起账号");
                        boolean ret = YSDKApi.switchUser(true);
                        if (!ret) { //切换失败，则进行手动登陆
                            logout(activity);
                        }
                    }
                });
                builder.show();
            }
        });
    }
}
