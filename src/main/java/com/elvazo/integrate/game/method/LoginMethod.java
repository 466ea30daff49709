/*
 * Chooses and runs the login path for the game SDK. login first asks the server for a login mode,
 * retrying until three requests have failed and then showing a retry dialog. It stores the mode in
 * exitMode and isChannelAccount, then signals ready. doLogin then opens the web login page or
 * falls back to the channel login in the superclass. Results from the web page return through
 * onActivityResult and become a LoginResult plus a UserInfo. onLoginResult merges the account into
 * a comma-separated list, cached as JSON together with the device code under
 * CacheKeys.CORE_USER_LIST. autoLogin can upload these caches, or refill empty ones from the
 * server.
 */
package com.elvazo.integrate.game.method;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.elvazo.integrate.ui.view.LoadingView;
import com.elvazo.integrate.activity.view.GameUpdateActivity;
import com.elvazo.integrate.callback.Callback;
import com.elvazo.integrate.callback.HttpTask;
import com.elvazo.integrate.callback2.ReadyCallback;
import com.elvazo.integrate.helper.AccountKeys;
import com.elvazo.integrate.helper.AppPrefs;
import com.elvazo.integrate.helper.CacheKeys;
import com.elvazo.integrate.helper.DeviceCacheStore;
import com.elvazo.integrate.helper.ReportHelper;
import com.elvazo.integrate.params.RequestParams;
import com.elvazo.integrate.game.Constants;
import com.elvazo.integrate.game.GameSDKLoginListener;
import com.elvazo.integrate.game.UserInfo;
import com.elvazo.integrate.model.AutoLoginResult;
import com.elvazo.integrate.model.CacheResult;
import com.elvazo.integrate.model.LoginResult;
import com.elvazo.integrate.model.parser.AutoLoginParser;
import com.elvazo.integrate.model.parser.PassThroughParser;
import com.elvazo.integrate.security.EncodedConstants;
import com.elvazo.integrate.security.Logger;
import com.elvazo.integrate.security.WebPageLauncher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录接口实现类
 **/
public class LoginMethod extends CommonGameMethod {
    /**
     * 缓存的设备号
     **/
    private String deviceCode = "";
    /**
     * 重试加载计数
     **/
    protected int retryCount = 1;

    protected LoginMethod(Context context) {
        super(context);
    }

    /**
     * Only fetches the login mode. The callback's onReady fires once a mode has been received.
     */
    @Override
    protected void login(Activity activity, ReadyCallback callback) {
        requestLoginMode(callback);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
    }

    /**
     * 自动登录，本地缓存缺失时从服务器补全
     **/
    private void autoLogin(final ReadyCallback callback) {
        // Reads five cached values up front. The anonymous callback below compares against these
        // captured copies, not against fresh reads.
        isChannelAccount = false;
        final String lastLoginCoreUser = AppPrefs.getValue(activity,
                CacheKeys.LAST_LOGIN_CORE_USER);
        final String coreUserList = getGameLoginInfo(activity);
        final String autoLoginData = AppPrefs.getValue(activity,
                CacheKeys.AUTO_LOGIN_DATA);
        final String autoLoginShowAccountIndex = AppPrefs.getValue(activity,
                CacheKeys.AUTO_LOGIN_SHOW_ACCOUNT_INDEX);
        final String deviceDoubtableId = DeviceCacheStore.getValue(activity,
                CacheKeys.DEVICE_DOUBTABLE_ID);

        // With a cached last core user, the mode request and the cache upload start together.
        // Without one, the server's copy of the caches is fetched first. Both outcomes of that
        // fetch end in requestLoginMode, so login still proceeds when the fetch fails.
        if (!TextUtils.isEmpty(lastLoginCoreUser)) {
            requestLoginMode(callback);
            upLoadCacheDate(activity, lastLoginCoreUser, coreUserList,
                    autoLoginData, autoLoginShowAccountIndex, deviceDoubtableId);
        } else {
            fetchCacheInfo(new Callback() {

                @Override
                public void onSuccess(Object data) {
                    handleResult((String) data);
                }

                public void handleResult(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Each check uses the value captured before the fetch, so an entry that
                        // was already non-empty locally is never overwritten by the server copy.
                        if (TextUtils.isEmpty(lastLoginCoreUser)) {
                            AppPrefs.putValue(activity,
                                    CacheKeys.LAST_LOGIN_CORE_USER,
                                    jsonObject.optString(CacheKeys.LAST_LOGIN_CORE_USER));
                        }
                        if (TextUtils.isEmpty(coreUserList)) {
                            AppPrefs
                                    .putValue(activity,
                                            CacheKeys.CORE_USER_LIST,
                                            jsonObject
                                                    .optString(CacheKeys.CORE_USER_LIST));
                        }
                        if (TextUtils.isEmpty(autoLoginData)) {
                            AppPrefs.putValue(activity,
                                    CacheKeys.AUTO_LOGIN_DATA,
                                    jsonObject.optString(CacheKeys.AUTO_LOGIN_DATA));
                        }
                        if (TextUtils.isEmpty(autoLoginShowAccountIndex)) {
                            AppPrefs
                                    .putValue(activity,
                                            CacheKeys.AUTO_LOGIN_SHOW_ACCOUNT_INDEX,
                                            jsonObject
                                                    .optString(CacheKeys.AUTO_LOGIN_SHOW_ACCOUNT_INDEX));
                        }
                        if (TextUtils.isEmpty(deviceDoubtableId)) {
                            DeviceCacheStore
                                    .putValue(activity,
                                            CacheKeys.DEVICE_DOUBTABLE_ID,
                                            jsonObject
                                                    .optString(CacheKeys.DEVICE_DOUBTABLE_ID));
                        }
                    } catch (Exception e) {
                        // A malformed response is printed and skipped, and the mode request below
                        // still runs.
                        e.printStackTrace();
                    }
                    requestLoginMode(callback);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    requestLoginMode(callback);
                }
            });
        }
    }

    /**
     * Packs the five cache values into one JSON object keyed by their CacheKeys names and uploads
     * it. data stays empty only if building the JSON threw, and in that case nothing is sent.
     */
    public static void upLoadCacheDate(Context activity,
                                       String lastLoginCoreUser, String coreUserList,
                                       String autoLoginData, String autoLoginShowAccountIndex,
                                       String deviceDoubtableId) {
        JSONObject jsonObject = new JSONObject();
        String data = "";
        try {
            jsonObject.put(CacheKeys.LAST_LOGIN_CORE_USER, lastLoginCoreUser);
            jsonObject.put(CacheKeys.CORE_USER_LIST, coreUserList);
            jsonObject.put(CacheKeys.AUTO_LOGIN_DATA, autoLoginData);
            jsonObject.put(CacheKeys.AUTO_LOGIN_SHOW_ACCOUNT_INDEX, autoLoginShowAccountIndex);
            jsonObject.put(CacheKeys.DEVICE_DOUBTABLE_ID, deviceDoubtableId);
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(data)) {
            uploadCacheInfo(activity, data, new Callback() {

                @Override
                public void onSuccess(Object result) {
                    handleCacheResult((CacheResult) result);
                }

                public void handleCacheResult(CacheResult object) {

                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {

                }
            });
        }
    }

    /**
     * 请求登录模式，失败时重试
     **/
    private void requestLoginMode(final ReadyCallback callback) {
        // isChannelAccount remains false until a mode arrives, so a doLogin call made before then
        // takes the direct path.
        isChannelAccount = false;
        HttpTask<AutoLoginResult> request = new HttpTask<AutoLoginResult>(
                activity, new LoadingView(activity), new AutoLoginParser(),
                new Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleAutoLogin((AutoLoginResult) data);
                    }

                    public void handleAutoLogin(AutoLoginResult result) {
                        // A null parse result is handled the same way as a network failure and
                        // goes to retryLogin.
                        if (result == null) {
                            isChannelAccount = false;
                            retryLogin(callback);
                        } else {
                            showTip("Auto Login onSuccess " + result.getMode());
                            exitMode = result.getMode();
                            // Mode 1 means direct login. Any other mode, such as 0 or 2, sets
                            // isChannelAccount, and doLogin then opens the web page.
                            if (exitMode == 1) {
                                isChannelAccount = false;
                            } else {
                                isChannelAccount = true;
                            }
                            callback.onReady();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        isChannelAccount = false;
                        retryLogin(callback);
                    }
                });
        // The device id stored in the cached login info JSON overwrites the global
        // Constants.DEVICE_ID before the request parameters are built. An empty or malformed cache
        // leaves deviceId empty and the global unchanged.
        String saveLoginInfo = getGameLoginInfo(activity);
        String deviceId = "";
        try {
            JSONObject object = new JSONObject(saveLoginInfo);
            deviceId = object.optString(EncodedConstants.DEVICE_CODE_KEY,
                    "");
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(deviceId)) {
            Constants.DEVICE_ID = deviceId;
        }
        // If buildParams returns null, or adding core_user throws, reqData stays empty but the
        // request is still sent.
        JSONObject object = RequestParams.buildParams(activity, "", true);
        String reqData = "";
        if (object != null) {
            try {
                object.put("core_user",
                        AppPrefs.getValue(activity, CacheKeys.LAST_LOGIN_CORE_USER));
                reqData = object.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // HttpTask receives the URL and the request body as a two-element array.
        request.execute(new String[]{EncodedConstants.LOGIN_MODE_URL,
                reqData});
    }

    /**
     * 自动登录失败处理
     **/
    private void retryLogin(final ReadyCallback callback) {
        // retryCount starts at 1. The first failure raises it to 2 and retries, the second raises
        // it to 3 and retries, and the third failure shows the dialog. That makes three requests
        // in total before the user is asked.
        if (retryCount < 3) {
            retryCount++;
            requestLoginMode(callback);
        } else {
            new AlertDialog.Builder(activity)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("网络错误")
                    .setMessage("无法连接到网络，请检查网络设置")
                    .setNeutralButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog button calls requestLoginMode without touching
                            // retryCount. Once three attempts have failed, every later failure
                            // shows the dialog again.
                            requestLoginMode(callback);
                        }
                    }).show();
        }
    }

    @Override
    protected void doLogin(Activity activity) {
        // Clears report data and sets verify type 0 before choosing between the web page and the
        // channel login.
        ReportHelper.clear();
        setLoginVerifyType(0);
        if (isChannelAccount) {
            openWebPage();
        } else {
           loginDirect();
        }
    }

    private void startAccountFlow() {
        checkAccountList();
    }

    /**
     * 打开网页
     **/
    private void openWebPage() {
        // Does nothing when the activity is null or the URL is empty.
        String url = EncodedConstants.WEB_LOGIN_URL;
        if (activity != null && !TextUtils.isEmpty(url)) {
            WebPageLauncher.openWebPage(activity, url, false, instance.getChannelLabel());
        }
    }

    /**
     * 账号列表检查
     **/
    private void checkAccountList() {
        // The cache counts as empty when the login info string is empty or holds no login account.
        // In that case, mode 0 opens the web page and any other mode goes straight to the channel
        // login. As a side effect, deviceCode is refreshed from the cache.
        boolean isDataEmpty = false;
        String saveLoginAccount = null;
        String saveLoginInfo = getGameLoginInfo(activity);
        if (TextUtils.isEmpty(saveLoginInfo)) {
            isDataEmpty = true;
        } else {
            saveLoginAccount = "";
            try {
                JSONObject object = new JSONObject(saveLoginInfo);
                saveLoginAccount = object.optString(
                        EncodedConstants.LOGIN_ACCOUNT_KEY, "");
                String saveDeviceCode = object.optString(
                        EncodedConstants.DEVICE_CODE_KEY, "");
                deviceCode = saveDeviceCode;
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(saveLoginAccount)) {
                isDataEmpty = true;
            }
        }
        if (isDataEmpty) {
            if (exitMode == 0) {
                openWebPage();
            } else {
                loginDirect();
            }
        } else {
            // With saved accounts present, the account list is requested for the comma-separated
            // saved accounts. The parsed list is kept in WebPageLauncher.lastUrl. In mode 2, a
            // non-empty list logs in with the last core user and an empty one falls back to the
            // channel login. Mode 0 opens the web page, and other modes take no further step.
            HttpTask<String> request = new HttpTask<String>(activity,
                    null, new PassThroughParser(), new Callback() {
                @Override
                public void onSuccess(Object data) {
                    handleResult((String) data);
                }

                public void handleResult(String result) {
                    WebPageLauncher.lastUrl = parseAccountList(result);
                    if (exitMode == 2) {
                        if (TextUtils
                                .isEmpty(WebPageLauncher.lastUrl)) {
                            loginDirect();
                        } else {
                            loginWithCoreUser();
                        }
                    } else if (exitMode == 0) {
                        openWebPage();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                }
            });
            JSONObject jsonObject = RequestParams.buildParams(activity, "",
                    true);
            String reqData = "";
            if (jsonObject != null) {
                try {
                    jsonObject.put("core_user_str", saveLoginAccount);
                    reqData = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            request.execute(new String[]{EncodedConstants.ACCOUNT_LIST_URL,
                    reqData});
        }
    }

    /**
     * 账号列表解析
     **/
    private String parseAccountList(String result) {
        // Returns the "data" array re-serialized after a show_account field has been added to each
        // entry. Contacted accounts show their login account and are reported. Other accounts get
        // a label from resolveNickName. Any exception, including one from a missing data array or
        // a non-object entry, makes this return the empty string, which checkAccountList treats as
        // no list.
        String accountData = "";
        try {
            JSONArray jsonArray = new JSONObject(result).optJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String coreUser = jsonObject.optString("core_user");
                String loginAccount = jsonObject.optString("login_account");
                boolean hasContacted = jsonObject.optBoolean("has_contacted");
                if (hasContacted) {
                    jsonObject.put("show_account", loginAccount);
                    ReportHelper.reportAccount(activity, coreUser,
                            loginAccount, "", "", loginAccount);
                } else {
                    jsonObject.put("show_account",
                            resolveNickName(coreUser));
                }
            }
            accountData = jsonArray.toString();
            Logger.debug(accountData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accountData;
    }

    /**
     * 根据core_user获取显示昵称，没有时按序号生成
     **/
    private String resolveNickName(String coreUser) {
        // Looks the core user up by AccountKeys.CORE_USER in the cached auto-login array and
        // returns its nickname. An empty core user returns the empty string without touching any
        // cache.
        String nickName = "";
        if (!TextUtils.isEmpty(coreUser)) {
            String rhAutoLoginData = AppPrefs.getValue(activity,
                    CacheKeys.AUTO_LOGIN_DATA);
            if (!TextUtils.isEmpty(rhAutoLoginData)) {
                try {
                    JSONArray jsonArray = new JSONArray(rhAutoLoginData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        String cu = object
                                .optString(AccountKeys.CORE_USER);
                        if (coreUser.equals(cu)) {
                            nickName = object
                                    .optString(AccountKeys.NICK_NAME);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // With no nickname found, a numbered label is built from a stored counter, and the
            // counter is advanced and reported. With no counter stored, the first user gets "账号1"
            // and the counter becomes "2", so the next unmatched user gets "账号2".
            if (TextUtils.isEmpty(nickName)) {
                int i;
                if (TextUtils.isEmpty(AppPrefs.getValue(activity,
                        CacheKeys.AUTO_LOGIN_SHOW_ACCOUNT_INDEX))) {
                    i = 1;
                } else {
                    i = Integer.parseInt(AppPrefs.getValue(activity,
                            CacheKeys.AUTO_LOGIN_SHOW_ACCOUNT_INDEX));
                }
                nickName = "账号" + i;
                AppPrefs.putValue(activity, CacheKeys.AUTO_LOGIN_SHOW_ACCOUNT_INDEX,
                        String.valueOf(++i));
                ReportHelper.reportAccount(activity, coreUser, "", "", "",
                        nickName);
            }
        }
        return nickName;
    }

    /**
     * 使用上次登录的core_user登录
     **/
    private void loginWithCoreUser() {
        // Sets verify type 1, in contrast to the 0 set in doLogin. It then verifies with only the
        // cached last core user and leaves the other arguments empty.
        setLoginVerifyType(1);
        String coreUser = AppPrefs.getValue(activity,
                CacheKeys.LAST_LOGIN_CORE_USER);
        verifyLogin(activity, "", coreUser, "", "");
    }

    /**
     * 渠道直接登录
     **/
    private void loginDirect() {
        // Calls the superclass doLogin directly, bypassing this class's override, so
        // ReportHelper.clear and the channel-account check are not repeated.
        this.isChannelAccount = false;
        super.doLogin(activity);
    }

    @Override
    protected void onLoginResult(LoginResult result) {
        // The superclass processes the result first. When a login account is present, it becomes
        // the current account and the cached login info is rewritten with the merged account list
        // and the newest device id. The account is also stored as the last core user. A result
        // with an empty login account changes no cache.
        super.onLoginResult(result);
        if (result != null) {
            String deviceId = result.getDeviceId();
            String loginAccount = result.getLoginAccount();
            if (!TextUtils.isEmpty(loginAccount)) {
                this.setLoginAccount(loginAccount);
                this.setOpenId(result.getOpenId());
                String saveLoginAccount = "";
                String saveDeviceCode = "";
                String saveLoginInfo = getGameLoginInfo(activity);
                // An empty or malformed cache leaves both saved values empty, so the account list
                // restarts with this account alone.
                try {
                    JSONObject object = new JSONObject(saveLoginInfo);
                    saveLoginAccount = object.optString(
                            EncodedConstants.LOGIN_ACCOUNT_KEY, "");
                    saveDeviceCode = object.optString(
                            EncodedConstants.DEVICE_CODE_KEY, "");
                } catch (Exception e) {
                }
                //合并登前登录账号到登录账户缓存上
                if (TextUtils.isEmpty(saveLoginAccount)) {
                    saveLoginAccount = loginAccount;
                } else {
                    saveLoginAccount = mergeAccounts(saveLoginAccount, loginAccount);
                }
                //设置设备号
                if (!TextUtils.isEmpty(deviceId)) {
                    saveDeviceCode = deviceId;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(EncodedConstants.LOGIN_ACCOUNT_KEY,
                            saveLoginAccount);
                    jsonObject.put(
                            EncodedConstants.DEVICE_CODE_KEY,
                            saveDeviceCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                saveLoginInfo(activity, jsonObject.toString());
                AppPrefs.putValue(activity, CacheKeys.LAST_LOGIN_CORE_USER, loginAccount);
                ReportHelper.reportLoginAccount(activity, loginAccount, "", "");
            }
        }
    }

    /**
     * Appends the account only when it is not already an element of the comma-separated list,
     * using an exact, case-sensitive comparison. For example, "a,b" plus "b" stays "a,b", while
     * "a,b" plus "c" gives "a,b,c".
     */
    private String mergeAccounts(String saveLoginAccount, String loginAccount) {
        String[] accountArray = saveLoginAccount.split(",");
        if (accountArray != null && accountArray.length > 0) {
            boolean isNew = true;
            for (String account : accountArray) {
                if (loginAccount.equals(account)) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                saveLoginAccount += "," + loginAccount;
            }
        } else {
            if (!loginAccount.equals(saveLoginAccount)) {
                saveLoginAccount += "," + loginAccount;
            }
        }
        return saveLoginAccount;
    }

    /**
     *  登陆返回结果
     **/
    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        // Only results from the web login page are handled here, and anything else goes to the
        // superclass. The "code" extra picks the path. Code 2 runs the forced update check and,
        // once the update is confirmed, dispatches the result rewritten to code 0. Code 3 logs
        // out, and any other code is dispatched unchanged. A null intent is dropped.
        if (requestCode == WebPageLauncher.REQUEST_CODE && resultCode == WebPageLauncher.RESULT_REQUEST_CODE) {
            if (data != null) {
                int code = data.getIntExtra("code", -1);
                if (code == 2) {
                    checkStrongUpdate(activity, false, "2", new GameUpdateActivity.UpdateListener() {
                        @Override
                        public void onConfirm() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Rewriting code to 0 sends this result down the success
                                    // branch of dispatchLoginResult.
                                    data.putExtra("code", 0);
                                    dispatchLoginResult(loginListener, getChannelLabel(), requestCode, resultCode, data);
                                }
                            });
                        }
                    });


                } else if (code == 3) {
                    //退出登陆
                    super.logout(activity);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dispatchLoginResult(loginListener, getChannelLabel(), requestCode, resultCode, data);
                        }
                    });
                }
            }
        } else {
            super.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * 分发登陆返回结果
     **/
    private void dispatchLoginResult(GameSDKLoginListener gameSDKLoginListener
            , String channelLabel, int requestCode, int resultCode, Intent data) {
        // "code" defaults to -1, so an intent without it is reported as a failure, with error code
        // -1 when error_code is also missing. Code 1 and any unknown code are reported as a
        // cancel.
        if (requestCode == WebPageLauncher.REQUEST_CODE && resultCode == WebPageLauncher.RESULT_REQUEST_CODE && data != null) {
            int code = data.getIntExtra("code", -1);
            int errorCode = data.getIntExtra("error_code", -1);
            String errorMsg = data.getStringExtra("error_msg");
            switch (code) {
                case -1:
                    gameSDKLoginListener.onLoginFailed(errorCode, errorMsg);
                    break;
                case 1:
                    gameSDKLoginListener.onLoginCancel();
                    break;
                case 0:
                    // The web page's user info is tagged with the channel label.
                    UserInfo userInfo = (UserInfo) data
                            .getSerializableExtra(WebPageLauncher.USER_INFO_KEY);
                    userInfo.setChannelLabel(channelLabel);

                    // The open id comes from the user info's login account, the login account from
                    // "cid", the user account from "uid", and the device id from the global.
                    // onLoginResult runs before onLoginSuccess, so the caches are updated before
                    // the listener is told.
                    LoginResult result = new LoginResult();
                    result.setOpenId(userInfo.getLoginAccount());
                    result.setLoginAccount(data.getStringExtra("cid"));
                    result.setUserAccount(data.getStringExtra("uid"));
                    result.setDeviceId(Constants.DEVICE_ID);
                    result.setRegistered(
                            data.getBooleanExtra("isRegister", false));
                    result.setDoubtableId(data.getStringExtra("doubtableId"));
                    onLoginResult(result);

                    gameSDKLoginListener.onLoginSuccess(userInfo);
                    break;

                default:
                    gameSDKLoginListener.onLoginCancel();
                    break;
            }
        }
    }

    /**
     * 将登陆信息保存到缓存
     *
     * @param context   上下文
     * @param loginInfo 登陆信息
     */
    private void saveLoginInfo(Context context, String loginInfo) {
        // Overwrites the whole entry. The value is the JSON object holding the account list and
        // device code that getGameLoginInfo reads back.
        AppPrefs.putValue(context, CacheKeys.CORE_USER_LIST, loginInfo);
    }

    /**
     * 获取缓存中的登陆信息
     *
     * @return 登陆信息
     */
    public static String getGameLoginInfo(Context context) {
        // Static so the cache upload path can read the entry without an instance. It returns
        // whatever AppPrefs holds under CORE_USER_LIST, and callers parse that value as JSON.
        return AppPrefs.getValue(context, CacheKeys.CORE_USER_LIST);
    }
}
