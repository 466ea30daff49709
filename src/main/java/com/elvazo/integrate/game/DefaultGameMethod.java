/*
 * Default base for a channel game SDK: it keeps per-process login state, reads its configuration
 * from a bundled file, talks to a backend over HttpTask requests and reports events to a
 * statistics SDK. Subclasses plug into the hooks: initChannel, channelLogin, channelLogout,
 * channelSdkExit, onOrderCreated, onPostInit and onReleaseChannel. The control path runs
 * applicationInit, then onCreate, the permission check and doOnCreate, and then the ready callback
 * of initChannel, which marks the SDK initialized and starts the update check and the notice
 * fetch. login is gated by strongUpdateState. The update-check callbacks then call channelLogin,
 * and verifyLogin stores the verified account and notifies loginListener. Payment goes from
 * requestOrderId to onOrderCreated.
 */
package com.elvazo.integrate.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.elvazo.integrate.activity.view.GameUpdateActivity;
import com.elvazo.integrate.activity.view.NoticeDialog;
import com.elvazo.integrate.activity.view.PermissionCallback;
import com.elvazo.integrate.activity.view.PermissionChecker;
import com.elvazo.integrate.activity.view.PermissionDialog;
import com.elvazo.integrate.callback.Callback;
import com.elvazo.integrate.callback.HttpTask;
import com.elvazo.integrate.callback2.ReadyCallback;
import com.elvazo.integrate.model.LoginResult;
import com.elvazo.integrate.model.NoticeResult;
import com.elvazo.integrate.model.OrderInfo;
import com.elvazo.integrate.model.StrongUpdateResult;
import com.elvazo.integrate.model.UploadCacheResult;
import com.elvazo.integrate.model.parser.LoginResultParser;
import com.elvazo.integrate.model.parser.NoticeParser;
import com.elvazo.integrate.model.parser.OpenStateParser;
import com.elvazo.integrate.model.parser.OrderParser;
import com.elvazo.integrate.model.parser.StrongUpdateParser;
import com.elvazo.integrate.model.parser.UploadCacheParser;
import com.elvazo.integrate.params.RequestParams;
import com.elvazo.integrate.security.DeviceInfo;
import com.elvazo.integrate.security.DeviceInfoCollector;
import com.elvazo.integrate.security.FileUtil;
import com.elvazo.integrate.security.KeyUtil;
import com.elvazo.integrate.security.Logger;
import com.elvazo.integrate.security.PrefsStore;
import com.elvazo.integrate.security.StringUtil;
import com.elvazo.integrate.security.UpdateHelper;
import com.elvazo.integrate.ui.view.LoadingView;
import com.elvazo.tj.ElvazoTjEventInfo;
import com.elvazo.tj.ElvazoTjSdk;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultGameMethod implements GameMethodInterface {
    /**
     * Static device-info cache shared by every instance. It is filled lazily by getDeviceInfo and
     * checkStrongUpdate only when null, so the first collection is reused for the rest of the
     * process. reportActivate collects its own copy instead.
     */
    protected static DeviceInfo deviceInfo;
    /**
     * Shared instance returned by getInstance. applicationInit, checkStrongUpdate and verifyLogin
     * read channel label and version through it, so it must be assigned before those run.
     */
    protected static DefaultGameMethod instance;

    /**
     * Static, so the value outlives any single instance. It is written only through
     * setLastLoginAccount.
     */
    private static String lastLoginAccount = "";// 最后成功登陆的账号

    /**
     * Set from the verified core user in verifyLogin. clearAccountInfo resets it to an empty
     * string on logout and release. logout and checkLoggedIn treat an empty value as not logged
     * in.
     */
    public static String loginAccount = ""; // 登陆的uid
    /**
     * clearAccountInfo does not reset this field, so it survives logout.
     */
    public static String userAccount = ""; // 渠道的userid
    /**
     * Cleared together with loginAccount in clearAccountInfo. It is read as the open id of
     * game-coin and role-login statistics events.
     */
    public static String openId = ""; // 渠道的userid

    /**
     * Copied into the statistics event info during applicationInit, so setGameName must be called
     * before applicationInit to take effect there.
     */
    private String gameName = "未命名";
    /**
     * Replaced on onCreate and login and set to null in onDestroy. The statistics reports,
     * fetchCacheInfo and the permission callback all read this field rather than a parameter.
     */
    protected Activity activity;
    protected Context context;
    protected JSONObject gameConfig;
    /**
     * Becomes true only inside the ready callback passed to initChannel. login and exit refuse to
     * run while it is false, and logout refuses as well.
     */
    protected boolean isInitialized;

    /**
     * Chooses the logout path: true calls performLogout directly and false goes through
     * channelLogout. It also sets the channel_alter value of the login event, "0" when true and
     * "1" when false.
     */
    protected boolean isChannelAccount;
    private String channelOpenId = "";
    private String additionalInfo = "";
    /**
     * Sent as is_cj in verifyLogin. A value of 0 sends the content argument as other_ext, and any
     * other value sends the channel open id instead.
     */
    protected int loginVerifyType;
    protected final boolean enableLoginCheck = true; // 是否允许登录拦截
    protected final boolean enableUpdateCheck = true; // 是否进行强制更新检查
    protected final boolean enableNotice = true; // 是否拉取公告并展示
    /**
     * Final, so the statistics branches in applicationInit, doOnCreate, releaseResources,
     * performLogout, saveRoleInfo and verifyLogin always run.
     */
    protected final boolean enableStats = true; // 是否进入统计逻辑
    /**
     * Passed to the statistics SDK's setDebug in applicationInit.
     */
    protected final boolean enableTjDebug = false; // 是否打印统计输出

    protected GameSDKInitListener initListener;
    protected GameSDKLoginListener loginListener;
    protected GameSDKLogoutListener logoutListener;
    protected GameSDKPaymentListener paymentListener;
    protected GameSDKExitListener exitListener;
    protected GameSDKPreventAddictionListener preventAddictionListener;
    protected GameSDKWelcomeListener welcomeListener;
    protected GameSDKDevelopListener developListener;

    protected boolean isPendingInit = false;
    /**
     * Set to true when logout starts and back to false when a later verifyLogin succeeds.
     */
    protected boolean isLogoutPending = false;
    /**
     * Lets channelLogin fire at most once per initialization from a login-triggered update check,
     * even if more than one branch of the callback could reach it. doOnCreate resets it to false
     * when the channel is ready.
     */
    private boolean isUpdatePrompted = false; // 确保检查更新后渠道登录仅触发一次
    /**
     * Transitions are made only in doOnCreate (idle) and in the checkStrongUpdate callbacks. A
     * weak update sets statusActive, a forced update sets statusDone, and any other response sets
     * statusReady.
     */
    private int strongUpdateState = 0;
    protected final int statusIdle = 0; // 尚未检查更新
    protected final int statusReady = 1; // 已检查过更新、或者不检查强更
    protected final int statusError = 0;
    protected final int statusActive = 1; // 弱更新
    protected final int statusDone = 2; // 强更已弹出

    /**
     * exit uses this value: 1 shows channelSdkExit and any other value shows the SDK's own exit
     * dialog. performLogout turns mode 2 back into 1.
     */
    protected int exitMode = 1; // 退出模式 1 渠道账号登录， 2 SDK自有账号登录
    /**
     * Built in applicationInit and handed to initTj in doOnCreate, so applicationInit has to run
     * first or initTj receives null.
     */
    private ElvazoTjEventInfo statsEventInfo;
    /**
     * Empty by default. It is attached to every statistics event and to the child_channel_info
     * entry of the order ext.
     */
    protected String channelInfo = "";

    /**
     * The context argument is ignored. No field is set here, so every field keeps its declared
     * initializer until applicationInit and onCreate run.
     */
    protected DefaultGameMethod(Context context) {
    }

    private int getStrongUpdateState() {
        return strongUpdateState;
    }

    /**
     * Called from doOnCreate and from the network callbacks of checkStrongUpdate, which later
     * login calls read.
     */
    private void setStrongUpdateState(int state) {
        strongUpdateState = state;
    }

    /**
     * Replaced on every saveRoleInfo that reaches reportRoleInfo, whatever the role type.
     * requestOrderId copies its id and name into the order ext.
     */
    protected RoleInfo roleInfo; // 缓存角色信息

    /**
     * @return the roleInfo
     */
    protected RoleInfo getRoleInfo() {
        return roleInfo;
    }

    /**
     * @param cpRoleInfo the roleInfo to set
     */
    protected void setRoleInfo(RoleInfo cpRoleInfo) {
        this.roleInfo = cpRoleInfo;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public static DefaultGameMethod getInstance() {
        // Throws instead of creating an instance, because the constructor is protected and no
        // instance is created here.
        if (instance == null)
            throw new IllegalArgumentException(
                    "You should use applicationInit(Context context) to initialize sdk.");
        return instance;
    }

    public static DefaultGameMethod getInstance(Context context) {
        // The context argument is ignored and the call behaves like the no-argument getInstance.
        return getInstance();
    }

    public void setGameSDKInitListener(GameSDKInitListener initListener) {
        // Each setter keeps only one listener, so a second call replaces the first. loginListener,
        // logoutListener and paymentListener are called without null checks and must be set before
        // login, logout and pay. exitListener and preventAddictionListener are null-checked.
        this.initListener = initListener;
    }

    public void setGameSDKLoginListener(GameSDKLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setGameSDKLogoutListener(GameSDKLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setGameSDKPaymentListener(
            GameSDKPaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    public void setGameSDKExitListener(GameSDKExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public void setGameSDKPreventAddictionListener(GameSDKPreventAddictionListener preventAddictionListener) {
        this.preventAddictionListener = preventAddictionListener;
    }

    public void setGameSDKDevelopListener(GameSDKDevelopListener developListener) {
        this.developListener = developListener;
    }


    /**
     * 上传缓存信息
     *
     * @param activity
     * @param callBack
     */
    protected static void uploadCacheInfo(Context activity, String data, Callback<UploadCacheResult> callBack) {
        // The request is built from the shared base parameters, a signing key and the caller's
        // JSON text. It is static, so it works from any Context without an initialized instance.
        HttpTask<UploadCacheResult> request = new HttpTask<UploadCacheResult>(activity, null, new UploadCacheParser(), callBack);
        // 构建请求参数
        JSONObject object = RequestParams.buildParams(activity, "", true);
        // buildParams may return null. In that case, as when the key is empty, no request is sent
        // and callBack is never invoked.
        if (object != null) {
            try {
                String key = buildSignKey(activity, object);
                if (!TextUtils.isEmpty(key)) {
                    object.put("key", key);
                    // data must be a JSON object string. Anything else throws JSONException, which
                    // the catch below swallows, so the upload is silently dropped.
                    object.put("data", new JSONObject(data));
                    // 处理请求结果
                    String reqData = object.toString();
                    request.execute(new String[]{Constants.UPLOAD_CACHE_INFO, reqData});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取缓存信息
     *
     * @param callBack
     */
    protected void fetchCacheInfo(Callback<String> callBack) {
        // Uses the activity field rather than a parameter, so onCreate or login must have run
        // first. The request is the same signed base request as uploadCacheInfo but without a data
        // payload.
        HttpTask<String> request = new HttpTask<String>(activity, null, new OpenStateParser(), callBack);
        // 构建请求参数
        JSONObject object = RequestParams.buildParams(activity, "", true);
        if (object != null) {
            try {
                String key = buildSignKey(activity, object);
                // An empty key means no request is sent and callBack never fires.
                if (!TextUtils.isEmpty(key)) {
                    object.put("key", key);
                    // 处理请求结果
                    String reqData = object.toString();
                    request.execute(new String[]{Constants.GET_CACHE_INFO, reqData});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * optString yields an empty string for missing keys, so absent device fields simply shorten
     * the input. For example, android_id "a1", serial "s9" and package "com.x.game" give
     * KeyUtil.generateKey("a1s9com.x.game"). A null object returns an empty key.
     */
    private static String buildSignKey(Context activity, JSONObject object) {
        String key = "";
        if (null != object) {
            String androidId = object.optString("android_id");
            String androidSerialNumber = object.optString("android_serial_number");
            String packageName = activity.getPackageName();
            key = KeyUtil.generateKey(androidId + androidSerialNumber + packageName);
        }
        return key;
    }

    @Override
    public String getChannelLabel() {
        // Copied into UserInfo on a successful login. Subclasses override it to report their
        // channel.
        return "0";
    } // 0是默认值

    /**
     * 得到渠道标签
     *
     * @return
     */
    public String getInnerChannelLabel() {
        // This label feeds the statistics events and the update request's channel_label. In
        // verifyLogin it decides whether other_sign is sent as a parsed JSON object.
        return "白包";
    }

    @Override
    public String getVersion() {
        // Also stored as Constants.CHANNEL_SDK_VERSION in applicationInit and sent as the channel
        // version in statistics.
        return "0";
    }

    @Override
    public String getElvazoVersion() {
        return "1.0.0";
    }

    @Override
    public void applicationInit(Context context) {
        // Must run before onCreate: it sets the context, fills Constants from the bundled
        // "data.cj" file and creates the statistics event info that doOnCreate passes to initTj.
        logDebug("super applicationInit");
        this.context = context;

        // read data file
        String json = FileUtil.readFile(context, "data" + ".cj");
        try {
            // Invalid or empty file content throws JSONException here, so every Constants value
            // below keeps its previous value.
            gameConfig = new JSONObject(json);
            // ELVAZO_GAME_ID is read with getInt, so it is mandatory. If it is missing, the
            // exception skips every optional field below and those Constants keep their previous
            // values.
            Constants.ELVAZO_GAME_ID = gameConfig.getInt("ELVAZO_GAME_ID");
            Constants.ELVAZO_PACKET_ID = gameConfig.optInt("ELVAZO_PACKET_ID", 0);
            Constants.CHECK_PACKAGE = gameConfig.optString("CHECK_PACKAGE", "cj");
            Constants.SDK_ID = gameConfig.optString("SDK_ID", "");
            Constants.CHANNEL_ID = gameConfig.optString("CHANNEL_ID", "");
            Constants.CHANNEL_VERSION = gameConfig.optString("CHANNEL_VERSION", "");
            Constants.SERIAL_ID = gameConfig.optString("SERIAL_ID", "");
            Constants.SERIAL_VERSION = gameConfig.optString("SERIAL_VERSION", "");
            Constants.SUBJECT_ID = gameConfig.optString("SUBJECT_ID", "6");
            Constants.PY_ID = gameConfig.optString("PY_ID", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The app version values are taken from the package itself. The channel SDK version
            // comes from getVersion, so a subclass override is reflected.
            Constants.APP_VERSION_NAME = UpdateHelper.getAppVersionName(context);
            Constants.APP_VERSION_CODE = UpdateHelper.getAppVersionCode(context);
            Constants.CHANNEL_SDK_VERSION = getVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (enableStats) {
            logDebug("statistics create");
            try {
                // This block dereferences instance, so a null instance throws. The catch below
                // then leaves statistics uncreated without stopping initialization.
                statsEventInfo = new ElvazoTjEventInfo();
                statsEventInfo.setSdkId(Constants.SDK_ID);
                statsEventInfo.setChannelId(Constants.CHANNEL_ID);
                statsEventInfo.setChannelLabel(instance.getInnerChannelLabel());
                statsEventInfo.setChannelVersion(instance.getVersion());
                statsEventInfo.setSdkVersion(instance.getElvazoVersion());
                statsEventInfo.setGameName(instance.getGameName());
                statsEventInfo.setGameId(Constants.ELVAZO_GAME_ID);
                statsEventInfo.setPackageId(Constants.ELVAZO_PACKET_ID);

                ElvazoTjSdk.setDebug(enableTjDebug);
                ElvazoTjSdk.create(context, statsEventInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The base initChannel never invokes the callback. Unless a subclass calls onReady,
     * isInitialized stays false, and login, logout and exit keep failing with their not-ready
     * messages.
     */
    public void doOnCreate(final Activity activity) {
        if (enableStats) {
            ElvazoTjSdk.initTj(activity, statsEventInfo);
        }
        initChannel(activity, new ReadyCallback() {
            @Override
            public void onReady() {
                // The flags are reset before the update check is started, so the callback sees a
                // fresh state. isFromLogin is false here, so this check never starts channelLogin
                // itself.
                isUpdatePrompted = false;
                isInitialized = true;
                setStrongUpdateState(statusIdle);
                checkStrongUpdate(activity, false, "1", null);
                getNotice(activity);
                // Runs after the update check and the notice request have been sent, not after
                // their responses arrive.
                onPostInit(activity);
            }
        });
    }

    @Override
    public void onCreate(final Activity activity) {
        logDebug("super onCreate");
        this.activity = activity;
        String[] permissions = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (!PermissionChecker.hasPermissions(permissions, activity)) {
            PermissionChecker.setCallback(permissionListion);
            PermissionDialog permissionDialog = new PermissionDialog(activity, permissions);
            permissionDialog.show();
            return;
        }
        doOnCreate(activity);
    }

    /**
     * grantResults is ignored: doOnCreate runs after the permission dialog whether or not the
     * permissions were granted. It uses the activity field, which login may have replaced in the
     * meantime.
     */
    public PermissionCallback permissionListion = new PermissionCallback() {
        @Override
        public void onPermissionResult(int[] grantResults) {
            doOnCreate(activity);
        }
    };

    protected void initChannel(Activity activity, ReadyCallback callback) {

    }

    /**
     * Compares the inner channel label with four fixed labels.
     */
    private boolean isSpecialChannel() {
        String label = getInnerChannelLabel();
        return label.equals("bc") || label.equals("elvazo") || label.equals("lenovo") || label.equals("cjtest");
    }

    /**
     * timing must match the response's show timing for the update screen to appear. isFromLogin
     * lets a no-update or suppressed-weak-update result continue into channelLogin.
     * coercionCallBack is handed to GameUpdateActivity and also called directly when the
     * response's show timing is "2".
     */
    protected void checkStrongUpdate(final Activity activity, final boolean isFromLogin, final String timing,
            final GameUpdateActivity.CoercionCallback coercionCallBack) {
        boolean blandscape = false;
        // The orientation is captured when the request is made, and the update screen is laid out
        // from that value, not from the orientation at response time.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            blandscape = true;
        }
        final boolean isLandscape = blandscape;

        HttpTask<StrongUpdateResult> request = new HttpTask<StrongUpdateResult>(activity, null, new StrongUpdateParser(),
                new Callback<StrongUpdateResult>() {
                    @Override
                    public void onSuccess(StrongUpdateResult result) {
                        // All four conditions must hold for an update screen: status "0", a
                        // non-empty URL, a newer version code and a matching timing. For example,
                        // installed version 12, server version 13 and timing "1" on both sides
                        // take this branch. Server version 12 falls to the else branch.
                        if ("0".equals(result.getStatus()) && !StringUtil.isEmpty(result.getDownloadUrl())
                                && result.getVersionCode() > UpdateHelper.getAppVersionCode(activity)
                                && timing.equals(result.getShowTiming())) {
                            Logger.debug("strongUpdate onSuccess");
                            // Because the check is asynchronous, a second response that arrives
                            // after a forced update has already been shown is ignored here.
                            if (getStrongUpdateState() == statusDone) {// 强更查询是异步的如果该状态已经变为statusDone，不再显示强更
                                Logger.debug("strongUpdate is already showed");
                                return;
                            }
                            // 检查一周内是否提示过弱更新
                            boolean isWeakCoercion = "2".equals(result.getCoercionType());
                            // Coercion type "2" is a weak update. If "not_show_update" was stored
                            // less than 604800000 ms (7 days) ago, the screen is skipped. For
                            // example, a mark set 3 days ago gives 259200000 ms, which is under
                            // the limit, so login proceeds without the prompt.
                            if (isWeakCoercion) {
                                setStrongUpdateState(statusActive);
                                long ngv_time = PrefsStore.of(activity)
                                        .getLong("not_show_update", 0L);
                                if (System.currentTimeMillis()
                                        - ngv_time < 604800000L) {
                                    if (isFromLogin && !isUpdatePrompted) {
                                        isUpdatePrompted = true;
                                        channelLogin(activity);
                                    }
                                    return;
                                }
                            } else {
                                // Any other coercion type is forced. It resets the stored
                                // timestamp so that a later weak update is not suppressed, and it
                                // sets statusDone, which makes later login calls fail.
                                PrefsStore.of(activity).putLong(
                                        "not_show_update", 0L);
                                setStrongUpdateState(statusDone);
                            }

                            // 存储服务器返回的url和version
                            UpdateHelper.saveVersionIfChanged(activity, result.getVersionCode());
                            UpdateHelper.saveUrlIfChanged(activity, result.getDownloadUrl());

                            // These are static setters on GameUpdateActivity, so the most recent
                            // check's exit listener and callback are the ones used.
                            GameUpdateActivity
                                    .setGameSDKExitListener(exitListener);
                            GameUpdateActivity.setCoercionCallback(coercionCallBack);

                            Intent intent = new Intent(activity,
                                    GameUpdateActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("url",
                                    result.getDownloadUrl());
                            intent.putExtra("weak_coercion",
                                    isWeakCoercion);
                            intent.putExtra("content",
                                    result.getContent());
                            intent.putExtra("isLandscape",
                                    isLandscape);
                            activity.startActivity(intent);
                        } else {
                            setStrongUpdateState(statusReady);
                            if (isFromLogin && !isUpdatePrompted) {
                                isUpdatePrompted = true;
                                channelLogin(activity);
                            }
                            if ("2".equals(result.getShowTiming())
                                    && coercionCallBack != null) {
                                coercionCallBack.onCoercion();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String result) {
                        // Any code other than -1 means the server answered without an update, so
                        // the state becomes ready. On -1 the state stays unchanged (idle after
                        // init), so the next login repeats the update check.
                        if (errorCode != -1) {// 表明连接正常-->没有最新版本
                            setStrongUpdateState(statusReady);
                            if (isFromLogin && !isUpdatePrompted) {
                                isUpdatePrompted = true;
                                channelLogin(activity);
                            }
                            logDebug("no update version:" + errorCode + ":" + result);
                        } else {   //无网络连接
                            if (isFromLogin) {
                                showToast(activity, "无网络连接，请检查网络设置");
                                // loginListener is used without a null check on this path.
                                loginListener.onLoginFailed(-1, Constants.STRING_LOGIN_FAIL);
                            }
                            logDebug("check update version on failure:" + errorCode + ":" + result);
                        }
                    }
                });

        // 构建请求参数
        JSONObject object = new JSONObject();
        try {
            if (null == deviceInfo) {
                deviceInfo = DeviceInfoCollector
                        .collectDeviceInfo(activity);
            }
            // When device info cannot be collected, the three identifiers are sent as empty
            // strings.
            if (deviceInfo != null) {
                object.put("imei",
                        deviceInfo.getImei());
                object.put("imsi",
                        deviceInfo.getImsi());
                object.put("mac", deviceInfo.getMac());
            } else {
                object.put("imei", "");
                object.put("imsi", "");
                object.put("mac", "");
            }

            object.put("packet_id", Constants.ELVAZO_PACKET_ID);
            // Both packet_id and package_id carry the same packet id value.
            object.put("package_id", Constants.ELVAZO_PACKET_ID);
            object.put("game_id", Constants.ELVAZO_GAME_ID);
            object.put("channel_label", instance.getInnerChannelLabel());
            object.put("channel_version", instance.getVersion());
            object.put("sdk_version", instance.getElvazoVersion());

            object.put("platform", Constants.RH_SDK_PLATFORM);

            object.put("serial_id", Constants.SERIAL_ID);
            object.put("serial_version", Constants.SERIAL_VERSION);
            object.put("channel_id", Constants.CHANNEL_ID);
            // JSONObject.put replaces an existing key, so the channel_version actually sent is
            // Constants.CHANNEL_VERSION rather than getVersion().
            object.put("channel_version", Constants.CHANNEL_VERSION);
            object.put("spread_channel_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.execute(new String[]{Constants.STRONG_UPDATE,
                object.toString()});
    }

    /**
     * getDeviceInfo is called here only to fill the static device cache, and its result is
     * discarded. The request posts the base parameters to GET_NOTICE.
     */
    protected void getNotice(final Activity activity) {
        getDeviceInfo(activity);
        HttpTask<NoticeResult> request = new HttpTask<NoticeResult>(activity, null, new NoticeParser(),
                new Callback<NoticeResult>() {
                    @Override
                    public void onSuccess(NoticeResult result) {
                        if (result != null) {
                            Logger.debug("获取公告成功显示公告");
                            List<NoticeResult.Notice> resultDatas = result.getNoticeList(); //这里返回的是list，显示时默认显示第一条.
                            // Only the first notice is shown. A null or empty list shows nothing.
                            if (resultDatas != null && resultDatas.size() > 0) {
                                showNoticeDialog(activity, resultDatas.get(0).getTitle(), resultDatas.get(0).getContent());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String result) {
                        Logger.debug("获取公告失败");
                        showTip("no notice");
                    }

                });
        JSONObject object = RequestParams.buildParams(activity, "", true);
        request.execute(new String[]{Constants.GET_NOTICE,
                object.toString()});
    }

    private void showNoticeDialog(Activity activity, String title, String content) {
        new NoticeDialog(activity, title, content).show();
    }

    @Override
    public void onStop(Activity activity) {
        logDebug("super onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        logDebug("super onDestroy");
        releaseResources();
        this.activity = null;
        this.context = null;
    }

    /**
     * A single try covers all three steps, so an exception in onReleaseChannel skips clearing the
     * account and the destroy report.
     */
    protected void releaseResources() {
        try {
            onReleaseChannel();
            clearAccountInfo();
            if (enableStats) {
                reportDestroyOnline();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onReleaseChannel() {
    }

    @Override
    public void onResume(Activity activity) {
        logDebug("super onResume");
    }

    @Override
    public void onPause(Activity activity) {
        logDebug("super onPause");
    }

    @Override
    public void onStart(Activity activity) {
        logDebug("super onStart");
    }

    @Override
    public void onRestart(Activity activity) {
        logDebug("super onRestart");
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        logDebug("super onConfigurationChanged");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        logDebug("super onActivityResult");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        logDebug("super onNewIntent");
    }

    @Override
    public void login(final Activity activity) {
        logDebug("super login");
        this.activity = activity;
        // Reported synchronously on the caller's thread, unlike the logout and exit failures,
        // which are posted to the UI thread.
        if (!isInitialized) {
            loginListener.onLoginFailed(-1, "请等待初始化成功后再试");
            return;
        }

        int strongUpdateState = getStrongUpdateState();
        if (strongUpdateState == statusIdle) {
            logDebug("cjSdk strongUpdateState " + strongUpdateState);
            checkStrongUpdate(activity, true, "1", null);  //第一次进来走该逻辑
        } else if (strongUpdateState == statusReady) { // 曾经检查过更新 或者刚才做过更新
            logDebug("cjSdk strongUpdateState " + strongUpdateState);
            channelLogin(activity);
        } else if (strongUpdateState == statusDone) { // 强更已弹出
            logDebug("cjSdk strongUpdateState " + strongUpdateState);
            loginListener.onLoginFailed(-1, Constants.STRING_LOGIN_FAIL);
        } else { //非法
            logDebug("cjSdk strongUpdateState 非法值" + strongUpdateState);
            loginListener.onLoginFailed(-1, Constants.STRING_LOGIN_FAIL);
        }
    }

    protected void channelLogin(Activity activity) {
        logDebug("channelSdkLogin");
    }

    /**
     * requestOrderId is posted to the UI thread, so the HttpTask and its LoadingView are created
     * there.
     */
    @Override
    public void pay(final Activity activity, final PayInfo payInfo) {
        logDebug("super pay");
        // 获取订单号
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestOrderId(activity, payInfo);
            }
        });
    }

    @Override
    public void logout(final Activity activity) {
        logDebug("super logout");
        // Login is judged by a non-empty login account, which is set only by a successful
        // verifyLogin.
        if (!isInitialized || TextUtils.isEmpty(getLoginAccount())) { // 尚未初始化或未登录
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logoutListener.onLogoutFailed(-1, "请先登录");
                }
            });
            return;
        }
        isLogoutPending = true;
        // The base channelLogout does nothing, so for a non-channel account logoutListener is
        // never called unless an override finishes the logout.
        if (!isChannelAccount) {
            channelLogout(activity);
        } else {
            performLogout(activity);
        }
    }

    /**
     * 渠道注销，默认不做操作
     *
     * @param activity
     */
    protected void channelLogout(Activity activity) {
    }

    /**
     * reportLogout reads the login account, so it must run before clearAccountInfo empties it. The
     * listener is notified last, on the UI thread.
     */
    protected void performLogout(Activity activity) {
        if (exitMode == 2) { // 返回登录页面后，将登录模式转变为渠道登录
            exitMode = 1;
            isChannelAccount = false;
        }
        if (enableStats) {
            reportLogout();
            reportStopOnline();
        }
        clearAccountInfo();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logoutListener.onLogoutSuccess();
            }
        });
    }

    /**
     * Uses the activity field, which is null after onDestroy.
     */
    private void reportLogout() {
        ElvazoTjEventInfo eventInfo = new ElvazoTjEventInfo();
        eventInfo.setEventKey("logout");
        eventInfo.setCoreUser(getLoginAccount());
        eventInfo.setChannelInfo(channelInfo);
        ElvazoTjSdk.tjEvent(activity, eventInfo);
    }

    /**
     * Sent together with the logout event, but it carries only channel info and no user.
     */
    private void reportStopOnline() {
        ElvazoTjEventInfo eventInfo = new ElvazoTjEventInfo();
        eventInfo.setEventKey("stop_online");
        eventInfo.setChannelInfo(channelInfo);
        ElvazoTjSdk.tjEvent(activity, eventInfo);
    }

    /**
     * Sent from releaseResources, after the account has already been cleared.
     */
    private void reportDestroyOnline() {
        ElvazoTjEventInfo eventInfo = new ElvazoTjEventInfo();
        eventInfo.setEventKey("destroy_online");
        eventInfo.setChannelInfo(channelInfo);
        ElvazoTjSdk.tjEvent(activity, eventInfo);
    }

    /**
     * Reads the stored device id into Constants.DEVICE_ID as a side effect. It returns true when
     * no id has been stored yet.
     */
    protected boolean checkFirstLaunch(Activity activity) {
        String deviceId = PrefsStore.of(activity)
                .getString(Constants.STRING_DEVICE_ID, "");
        Constants.DEVICE_ID = deviceId;
        return TextUtils.isEmpty(deviceId);
    }

    protected String getLoginAccount() {
        // Maps a null account to an empty string, so callers can test emptiness without a null
        // check.
        return loginAccount != null ? loginAccount : "";
    }

    protected void setLoginAccount(String loginAccount) {
        // Writes the static field through the instance, so every instance sees the change.
        this.loginAccount = loginAccount;
    }

    protected String getUserAccount() {
        return userAccount;
    }

    protected void setUserAccount(String loginAccount) {
        this.userAccount = loginAccount;
    }

    public static String getOpenId() {
        return openId;
    }

    public static void setOpenId(String loginAccount) {
        // Despite the parameter name, this sets the static open id.
        openId = loginAccount;
    }

    protected String getLastLoginAccount() {
        return lastLoginAccount;
    }

    protected void setLastLoginAccount(String lastLoginAccount) {
        this.lastLoginAccount = lastLoginAccount;
    }

    protected String getChannelOpenId() {
        // Maps null to an empty string, unlike getAdditionalInfo, which returns the raw value.
        return channelOpenId != null ? channelOpenId : "";
    }

    protected void setChannelOpenId(String channelOpenId) {
        this.channelOpenId = channelOpenId;
    }

    protected String getAdditionalInfo() {
        return additionalInfo;
    }

    protected void setAdditionalInfo(String additional) {
        this.additionalInfo = additional;
    }

    /**
     * Only the login account and open id are reset. The user account, channel open id, additional
     * info and cached role stay as they were.
     */
    protected void clearAccountInfo() {
        setLoginAccount("");
        setOpenId("");
    }

    /**
     * Only logs the tip, with no UI feedback, and returns false when no account is set.
     */
    protected boolean checkLoggedIn(Activity activity) {
        if (TextUtils.isEmpty(getLoginAccount())) {
            showTip("未登录");
            return false;
        }
        return true;
    }

    @Override
    public void exit(Activity activity) {
        logDebug("super exit");
        if (!isInitialized) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (exitListener != null)
                        exitListener.onCancel(1, "请等待初始化成功后再试");
                }
            });
            return;
        }
        if (exitMode == 1) { // 渠道账号
            channelSdkExit(activity);
        } else {
            showExitDialog(activity);
        }
    }

    /**
     * The dialog is built on the UI thread. Yes releases resources and reports onExit(0). No
     * reports onCancel(1). Dismissing with back reports onCancel(2), so the listener can tell a
     * button press from a dismissal.
     */
    protected void channelSdkExit(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("退出")
                        .setMessage("确定要退出游戏吗？")
                        .setPositiveButton("是",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        showTip("exit, on exit");
                                        releaseResources();
                                        if (exitListener != null)
                                            exitListener.onExit(0,
                                                    "exit");
                                    }
                                })
                        .setNegativeButton("否",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        showTip("exit, on cancel");
                                        if (exitListener != null)
                                            exitListener.onCancel(
                                                    1, "cancel");
                                    }
                                })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                showTip("exit, on cancel");
                                if (exitListener != null)
                                    exitListener.onCancel(2, "cancel");
                            }
                        }).show();
            }
        });
    }

    /**
     * Unlike channelSdkExit, this builds the dialog on the calling thread, so it must be called on
     * the UI thread. It has no cancel listener, so a back-press dismissal notifies nobody.
     */
    protected void showExitDialog(Activity activity) {
        showTip("cjSdkExit");
        new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("确认退出")
                .setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showTip("退出游戏");
                        releaseResources();
                        if (exitListener != null)
                            exitListener.onExit(0, "exit");
                    }
                }).setNegativeButton("返回游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showTip("返回游戏");
                        if (exitListener != null)
                            exitListener.onCancel(1, "cancel");
                    }
                }).show();
    }

    @Override
    public void showFloatButton(Activity activity, boolean isShow) {
        logDebug("super showFloatButton " + isShow);
    }

    @Override
    public void saveRoleInfo(Activity activity, RoleInfo roleInfo) {
        logDebug("super saveRoleInfo");
        if (enableStats) {
            reportRoleInfo(activity, roleInfo);
        }
    }

    @Override
    public void gainGameCoin(Activity activity, GameCoinInfo gameCoinInfo) {
        logDebug("super gainGameCoin");
        reportGameCoin(activity, gameCoinInfo, Constants.KEY_GAIN_GAME_COIN);
    }

    @Override
    public void consumeGameCoin(Activity activity, GameCoinInfo gameCoinInfo) {
        logDebug("super consumeGameCoin");
        reportGameCoin(activity, gameCoinInfo, Constants.KEY_CONSUM_GAME_COIN);
    }

    // 游戏圈接口
    @Override
    public boolean checkGameCommunity(Activity activity, boolean isShowGameCommunity) {
        // The base implementation always reports that the community feature is unavailable.
        logDebug("checkGameCommunity called, return false");
        return false;
    }

    @Override
    public void getGameCommunity(Activity activity) {
        logDebug("getGameCommunity called");
    }

    @Override
    public void checkPreventAddiction(Activity activity, boolean open) {
        if (this.preventAddictionListener != null) {
            preventAddictionListener.onResult(false);
        }
    }

    // 供游戏开发调试使用的三个接口
    public void developMethod(DevelopRequestInfo currentInfo) {

    }

    public void developMethod2(DevelopRequestInfo currentInfo) {

    }

    public void developMethod3(DevelopRequestInfo currentInfo) {

    }

    /**
     * Checks run in a fixed order and stop at the first failure: the activity, the role object,
     * the scene type, then id, name, level, server id, server name and optionally the creation
     * time. For example, a create-role scene with an empty level fails with the scene label plus
     * the level-empty note.
     */
    protected boolean checkRoleInfo(Activity activity, RoleInfo roleInfo, boolean isShowSuccess, boolean isCheckRoleCTime) {
        String reStr = "";
        boolean isCheckOk = false;

        // showToast returns early on a null activity, so this failure is only logged.
        if (activity == null) {
            reStr = "saveRoleInfo() activty is null";
            logDebug(reStr);
            showToast(activity, reStr);
            return isCheckOk;
        }

        if (roleInfo == null) {
            reStr = "saveRoleInfo() roleInfo is null";
            logDebug(reStr);
            showToast(activity, reStr);
            return isCheckOk;
        }

        logDebug("saveRoleInfo():" + roleInfo.toString());
        if (isShowSuccess) {
            showToast(activity, roleInfo.toString());
        }

        String roleType = roleInfo.getRoleType(); // 获取上传的场景
        if (TextUtils.isEmpty(roleType)) {
            reStr = "角色上传场景为空";
            logDebug(reStr);
            showToast(activity, reStr);
            return isCheckOk;
        }

        if (roleType.equals(Constants.ROLE_TYPE_CREATE_ROLE)) {
            reStr = "创建角色";
        } else if (roleType.equals(Constants.ROLE_TYPE_LEVEL_UP)) {
            reStr = "升级角色";
        } else if (roleType.equals(Constants.ROLE_TYPE_ENTER_SERVER)) {
            reStr = "登录角色";
        } else if (roleType.equals(Constants.ROLE_TYPE_EXIT_SERVER)) {
            reStr = "退出角色";
        } else {
            reStr = "未定义的角色场景";
            logDebug(reStr);
            showToast(activity, reStr);
            return isCheckOk;
        }

        if (TextUtils.isEmpty(roleInfo.getRoleId())) {
            reStr += " 角色ID 为空";
        } else if (TextUtils.isEmpty(roleInfo.getRoleName())) {
            reStr += " 角色名 为空";
        } else if (TextUtils.isEmpty(roleInfo.getLevel())) {
            reStr += " 角色等级 为空";
        } else if (TextUtils.isEmpty(roleInfo.getAreaId())) {
            reStr += " 角色区服ID 为空";
        } else if (TextUtils.isEmpty(roleInfo.getArea())) {
            reStr += " 角色区服名称 为空";
        } else if (isCheckRoleCTime && roleInfo.getRoleCreateTime() == 0) {
            reStr += " 角色创建时间错误";
        } else {
            reStr += "成功";
            logDebug(reStr);
            if (isShowSuccess) {
                showToast(activity, reStr);
            }
            isCheckOk = true;
        }

        // Failures always show a toast, while the success text is toasted only when isShowSuccess
        // is set.
        if (isCheckOk == false) {
            logDebug(reStr);
            showToast(activity, reStr);
        }

        return isCheckOk;
    }

    /**
     * 设置屏幕方向
     *
     * @param orient
     */
    public static void setScreentOrient(int orient) {
        // 不使用常量避免依赖
        Logger.info("super setScreentOrient " + orient);
        // Only the values 1, 2 and 4 are accepted. Any other value is logged and leaves
        // Constants.SCREENT_ORIENT unchanged.
        if (orient == 1 || orient == 2 || orient == 4) {
            Constants.SCREENT_ORIENT = orient;
        }
    }

    /**
     * The debug flag passed in is ignored.
     */
    public static void setDebug(boolean debug) {

    }

    protected void showTip(String tip) {
        // Tips go only to the logger, with no toast, so callers that expect visible feedback must
        // use showToast.
        Logger.debug(tip);
    }

    protected void logDebug(String log) {
        // Concatenating with an empty string means a null message is logged as "null" instead of
        // throwing.
        Log.v("elvazo_debug", "" + log);
    }

    /**
     * Hook called at the end of the channel-ready callback, after the update check and notice
     * request have been started.
     */
    protected void onPostInit(Activity activity) {
    }

    /**
     * Hook with no body here.
     */
    protected void onUserIdReceived(Activity activity, String coreUser) {
    }

    /**
     * Called only after the order request succeeds. Overrides take the order info and start the
     * actual payment.
     */
    protected void onOrderCreated(final Activity activity,
            PayInfo payInfo, OrderInfo orderInfo) {
    }

    /**
     * The first caller's context is used to collect the data, and the result is then cached for
     * the whole process.
     */
    protected static DeviceInfo getDeviceInfo(Context context) {
        if (deviceInfo == null)
            deviceInfo = DeviceInfoCollector.collectDeviceInfo(context);
        return deviceInfo;
    }

    protected void requestOrderId(final Activity activity,
            final PayInfo payInfo) {
        // Shows a LoadingView during the request. On success control passes to onOrderCreated, and
        // on failure paymentListener, which must be set, is told.
        HttpTask<OrderInfo> request = new HttpTask<OrderInfo>(activity,
                new LoadingView(activity), new OrderParser(),
                new Callback<OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo orderInfo) {
                        showTip("get orderId success");
                        onOrderCreated(activity, payInfo, orderInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, String result) {
                        showTip("get orderId failed:" + errorCode + result);
                        paymentListener.onPayFailed(errorCode,
                                "get orderId failed");
                    }
                });
        JSONObject object = RequestParams.buildParams(activity, "", true);
        String reqData = "";
        // If buildParams returns null, the request is still sent, with an empty body.
        if (object != null) {
            try {

                object.put("py_id", Constants.PY_ID);
                object.put("py_version", "");
                object.put("amount", payInfo.getTotalFee());
                object.put("core_user", getLoginAccount());
                object.put("co_order_id", payInfo.getCpOrderId());
                object.put("role_server_id", payInfo.getGameServerId());
                object.put("openID", "");

                object.put("ratio", payInfo.getRatio());
                object.put("coin_name", payInfo.getCoinName());
                object.put("app_id", payInfo.getAppId());

                // The ext object returned by payInfo is used, or a new one when it is null, and
                // channel info plus the cached role id and name are added to it.
                JSONObject jsonobj_ext = payInfo.getExt();
                if (null == jsonobj_ext) {
                    jsonobj_ext = new JSONObject();
                }
                if (null != jsonobj_ext) {
                    jsonobj_ext.put("child_channel_info", channelInfo != null ? channelInfo : "");
                    RoleInfo currRoleInfo = getRoleInfo();
                    // Without a prior saveRoleInfo, the ext carries only the channel info.
                    if (null != currRoleInfo) {
                        jsonobj_ext.put("role_id", currRoleInfo.getRoleId());
                        jsonobj_ext.put("role_name", currRoleInfo.getRoleName());
                    }
                }

                object.put("other_ext", jsonobj_ext);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            reqData = object.toString();
        }
        // 处理请求结果
        request.execute(new String[] { Constants.GET_ORDER_ID, reqData });
    }

    protected void verifyLogin(final Activity activity,
            String other_app_id, String other_open_id,
            String other_token, String other_sign) {
        // Uses an empty content string, which matters only when the login verify type is 0.
        verifyLogin(activity, other_app_id, other_open_id, other_token, other_sign, "");
    }

    protected void verifyLogin(final Activity activity,
            String other_app_id, String other_open_id,
            String other_token, String other_sign, String content) {
        // Sends the channel's credentials to LOGIN_VERIFY while showing a LoadingView.
        showTip("login verifying...");
        HttpTask<LoginResult> request = new HttpTask<LoginResult>(activity,
                new LoadingView(activity), new LoginResultParser(),
                new Callback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        // A non-zero server result goes through onFailure with the server message,
                        // so loginListener hears of it as a failure.
                        if (loginResult.getResult() != 0) {
                            onFailure(loginResult.getResult(), loginResult.getMessage());
                            return;
                        }
                        showTip("login verify success："
                                + "LoginAccount=" + loginResult.getLoginAccount());
                        isLogoutPending = false;
                        // The stored login account is the core user, while the UserInfo given to
                        // the game carries the open id as its login account.
                        setLoginAccount(loginResult.getCoreUser());
                        setChannelOpenId(loginResult.getChannelOpenId());
                        setAdditionalInfo(loginResult.getAdditional());
                        UserInfo userInfo = new UserInfo();
                        userInfo.setLoginAccount(loginResult.getOpenId());
                        userInfo.setChannelLabel(instance.getChannelLabel());
                        userInfo.setSessionId(loginResult.getSessionId());

                        // 上报注册、登录、在线事件
                        if (enableStats) {
                            // The statistics events are sent before loginListener is told, so they
                            // go out even if the listener throws.
                            reportLoginEvents(loginResult);
                        }
                        loginListener.onLoginSuccess(userInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, String result) {
                        showTip("login verify failed："
                                + errorCode + "，" + result);
                        loginListener.onLoginFailed(errorCode, result);
                    }
                });

        JSONObject object = RequestParams.buildParams(activity, "", true);
        String reqData = "";
        if (object != null) {
            try {
                // The timestamp is in milliseconds since the epoch and is taken when the request
                // is built.
                long timestamp = System.currentTimeMillis();
                object.put("timestamp", timestamp);

                object.put("other_app_id", other_app_id);
                object.put("other_open_id", other_open_id);
                object.put("other_token", other_token);
                // For this channel label other_sign must be JSON object text. Otherwise the parse
                // throws, reqData stays empty and an empty body is sent.
                if (Constants.CHANNEL_LABEL_YXF.equals(getInnerChannelLabel())) {
                    object.put("other_sign", new JSONObject(other_sign));
                } else {
                    object.put("other_sign", other_sign);
                }
                int isCJ = getLoginVerifyType();
                object.put("is_cj", isCJ);

                if (isCJ == 0) {
                    object.put("other_ext", content);
                } else {
                    object.put("other_ext", other_open_id);
                }
                // reqData is assigned only after every put succeeds, so any exception leaves it as
                // an empty string.
                reqData = object.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        request.execute(new String[] { Constants.LOGIN_VERIFY, reqData });
    }

    protected int getLoginVerifyType() {
        return loginVerifyType;
    }

    protected void setLoginVerifyType(int loginVerifyType) {
        this.loginVerifyType = loginVerifyType;
    }

    // 登陆的时候上报事件
    protected void reportLoginEvents(LoginResult loginResult) {
        try {
            if (loginResult != null) {
                if (loginResult.isRegistered()) {
                    ElvazoTjEventInfo eventInfo = new ElvazoTjEventInfo();
                    eventInfo.setEventKey("register");
                    eventInfo.setCoreUser(loginResult.getLoginAccount());
                    eventInfo.setLoginAccount(loginResult.getUserAccount());
                    eventInfo.setChannelInfo(channelInfo);
                    ElvazoTjSdk.tjEvent(activity, eventInfo);
                }
                ElvazoTjEventInfo loginEventInfo = new ElvazoTjEventInfo();
                loginEventInfo.setEventKey("login");
                loginEventInfo.setCoreUser(loginResult.getLoginAccount());
                loginEventInfo.setLoginAccount(loginResult.getUserAccount());
                loginEventInfo.setChannelInfo(channelInfo);
                // channel_alter is "0" for a channel account and "1" otherwise.
                loginEventInfo.setChannelAlter(isChannelAccount ? "0" : "1");
                ElvazoTjSdk.tjEvent(activity, loginEventInfo);
                ElvazoTjEventInfo onlineEventInfo = new ElvazoTjEventInfo();
                onlineEventInfo.setEventKey("online");
                onlineEventInfo.setCoreUser(loginResult.getLoginAccount());
                onlineEventInfo.setLoginAccount(loginResult.getUserAccount());
                onlineEventInfo.setChannelInfo(channelInfo);
                ElvazoTjSdk.tjEvent(activity, onlineEventInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 上报activate
    protected void reportActivate(Activity activity, String appId) {
        try {
            ElvazoTjEventInfo activateEventInfo = new ElvazoTjEventInfo();
            activateEventInfo.setEventKey("activate");
            activateEventInfo.getExtInfo().setAppId(appId);
            activateEventInfo.setChannelInfo(channelInfo);
            activateEventInfo.getExtInfo().setKey("today_head");

            JSONObject json = new JSONObject();
            // The fixed default values are kept when the device reports no MAC or IMEI.
            String mac = DeviceInfoCollector.getMac();
            String MAC = "02:00:00:00:00:00";
            String imei = "000000000000000";

            DeviceInfo deviceInfo = DeviceInfoCollector.collectDeviceInfo(activity);
            if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getImei())) {
                imei = deviceInfo.getImei();
            }
            if (!TextUtils.isEmpty(mac)) {
                // The MAC is normalized before hashing, for example "aa:bb:cc:dd:ee:ff" becomes
                // "AABBCCDDEEFF", so mac_md5 is the hash of the colon-free uppercase form.
                MAC = mac.replaceAll(":", "").trim().toUpperCase();
            }
            json.put("muid", stringToMD5(imei));
            json.put("mac_md5", stringToMD5(MAC));
            json.put("imei", imei);
            json.put("mac", MAC);

            activateEventInfo.getExtInfo().setExtInfo(json.toString());
            ElvazoTjSdk.tjEvent(activity, activateEventInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes. A null input throws inside
     * the try and is caught by the generic handler, so the method returns null, as it does on any
     * other failure.
     */
    public String stringToMD5(String strSrc) {
        byte[] bt = null;
        try {
            byte[] bytes = strSrc.getBytes("UTF-8");
            bt = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder(bt.length * 2);

            for (byte b : bt) {
                // Pads bytes below 0x10 with a leading zero, for example 0x0a becomes "0a", so
                // every byte contributes exactly two characters.
                if ((b & 0xFF) < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void clearCacheTest(Activity activity) {

    }

    /**
     * A null activity or coin info only logs and returns. Otherwise the key serves as both the
     * event key and the ext key, and every coin and role field is copied into the ext info.
     */
    protected void reportGameCoin(Activity activity, GameCoinInfo gameCoinInfo, String key) {
        if (activity == null || gameCoinInfo == null) {
            logDebug("reportGameCoin() activity or gameCoinInfo is null");
            return;
        }
        logDebug(gameCoinInfo.toString());
        ElvazoTjEventInfo eventInfo = new ElvazoTjEventInfo();
        eventInfo.setEventKey(key);
        eventInfo.setOpenId(getOpenId());
        eventInfo.setCoreUser(getLoginAccount());
        eventInfo.getExtInfo().setKey(key);
        eventInfo.getExtInfo().setCoin(gameCoinInfo.getCoinNumber());
        eventInfo.getExtInfo().setTotalCoin(gameCoinInfo.getTotalCoin());
        eventInfo.getExtInfo().setCoinTime(gameCoinInfo.getCoinTime());
        eventInfo.getExtInfo().setVip(gameCoinInfo.getVip());
        eventInfo.getExtInfo().setLevel(gameCoinInfo.getRoleLevel());
        eventInfo.getExtInfo().setRoleName(gameCoinInfo.getRoleName());
        eventInfo.getExtInfo().setRoleId(gameCoinInfo.getRoleId());
        eventInfo.getExtInfo().setServerName(gameCoinInfo.getServerName());
        eventInfo.getExtInfo().setServerId(gameCoinInfo.getServerId());
        eventInfo.getExtInfo().setSociaty(gameCoinInfo.getSociaty());
        eventInfo.getExtInfo().setExtInfo(gameCoinInfo.getExtStr());
        eventInfo.setChannelInfo(channelInfo);
        ElvazoTjSdk.tjEvent(activity, eventInfo);
    }

    /**
     * Caches the role for later orders before checking its type. Only the enter-server type
     * produces an event, named "role_login". Create, level-up and exit scenes send nothing from
     * here.
     */
    protected void reportRoleInfo(Activity activity, RoleInfo roleInfo) {
        String reStr = "";
        if (activity == null) {
            reStr = "saveRoleInfo() activty is null";
            logDebug(reStr);
            return;
        }
        if (roleInfo == null) {
            reStr = "saveRoleInfo() roleInfo is null";
            logDebug(reStr);
            return;
        }
        logDebug(roleInfo.toString());
        setRoleInfo(roleInfo);
        String roleType = roleInfo.getRoleType();
        String key = getKeyForRoleType(roleType);
        if (!TextUtils.isEmpty(key)) {
            ElvazoTjEventInfo eventInfo = new ElvazoTjEventInfo();
            if (Constants.KEY_ENTER_SERVER.equals(key)) {
                eventInfo.setEventKey("role_login");
                eventInfo.setOpenId(getOpenId());
                eventInfo.getExtInfo().setKey(key);
                eventInfo.getExtInfo().setVip(roleInfo.getVip());
                eventInfo.getExtInfo().setLevel(roleInfo.getLevel());
                eventInfo.getExtInfo().setRoleName(roleInfo.getRoleName());
                eventInfo.getExtInfo().setRoleId(roleInfo.getRoleId());
                eventInfo.getExtInfo().setServerName(roleInfo.getArea());
                eventInfo.getExtInfo().setServerId(roleInfo.getAreaId());
                eventInfo.getExtInfo().setTotalCoin(roleInfo.getTotalCoin());
                eventInfo.getExtInfo().setSociaty(roleInfo.getSociaty());
                eventInfo.getExtInfo().setExtInfo(roleInfo.getExtInfo());
                eventInfo.setChannelInfo(channelInfo);
                ElvazoTjSdk.tjEvent(activity, eventInfo);
            }
        }
    }

    /**
     * Unknown, empty and exit-server types all map to an empty key, which reportRoleInfo treats as
     * "no event".
     */
    private String getKeyForRoleType(String roleType) {
        String key = "";
        if (!TextUtils.isEmpty(roleType)) {
            if (roleType.equals(Constants.ROLE_TYPE_CREATE_ROLE)) {
                key = Constants.KEY_CREATE_ROLE;
            } else if (roleType.equals(Constants.ROLE_TYPE_LEVEL_UP)) {
                key = Constants.KEY_LEVEL_UP;
            } else if (roleType.equals(Constants.ROLE_TYPE_ENTER_SERVER)) {
                key = Constants.KEY_ENTER_SERVER;
            } else if (roleType.equals(Constants.ROLE_TYPE_EXIT_SERVER)) {
                key = "";
            }
        }
        return key;
    }

    /**
     * A null activity or empty text is ignored. Otherwise the toast is posted to the UI thread, so
     * it can be called from network callbacks.
     */
    protected void showToast(final Activity atv, final String text) {
        if (atv == null || TextUtils.isEmpty(text))
            return;

        atv.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(atv, text, Toast.LENGTH_LONG).show();
            }
        });
    }
}
