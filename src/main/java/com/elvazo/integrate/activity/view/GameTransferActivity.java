/*
 * Hosts a full-screen WebView login page for a game and returns the login outcome to the calling
 * activity as a result Intent. The launch Intent supplies the page url and optional query data.
 * The page drives the flow through a JsBridge registered as android_js_gametransfer_api, whose
 * methods check credentials, post them with HttpTask and keep a saved account list in
 * DeviceCacheStore. A successful login stores the session in PrefsStore; goBackGame then posts
 * MSG_GO_GAME so messageHandler sets the result and finishes. Bridge calls arrive off the main
 * thread, so anything touching views or the WebView goes through runOnUiThread or messageHandler.
 */
package com.elvazo.integrate.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.elvazo.integrate.ui.view.LoadingView;
import com.elvazo.integrate.callback.Callback;
import com.elvazo.integrate.callback.HttpTask;
import com.elvazo.integrate.image.AssetImageLoader;
import com.elvazo.integrate.helper.AppPrefs;
import com.elvazo.integrate.helper.CacheKeys;
import com.elvazo.integrate.helper.DeviceCacheStore;
import com.elvazo.integrate.params.RequestParams;
import com.elvazo.integrate.game.Constants;
import com.elvazo.integrate.game.DefaultGameMethod;
import com.elvazo.integrate.game.UserInfo;
import com.elvazo.integrate.game.method.LoginMethod;
import com.elvazo.integrate.model.UserInfo2;
import com.elvazo.integrate.model.parser.UserInfoParser;
import com.elvazo.integrate.security.DensityUtil;
import com.elvazo.integrate.security.DeviceInfo;
import com.elvazo.integrate.security.EncodedConstants;
import com.elvazo.integrate.security.FileAndIntentUtil;
import com.elvazo.integrate.security.Logger;
import com.elvazo.integrate.security.PrefsStore;
import com.elvazo.integrate.security.RandomUtil;
import com.elvazo.integrate.security.StringUtil;
import com.elvazo.integrate.security.UiUtils;
import com.elvazo.integrate.security.WebPageLauncher;
import com.elvazo.tj.ElvazoTjSdk;
import com.cjtool.multiplecache.CjCacheManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTransferActivity extends Activity {
	
	/**
	 * Both activity and context are set to this in onCreate; they are null before then, so nothing
	 * that reads them may run earlier.
	 */
	private GameTransferActivity activity;
	private Context context;
	/**
	 * Set by onReceivedError and consumed by checkError, so one load failure yields one toast,
	 * shown on a later handler pass.
	 */
	private boolean networkError;
	private boolean closeOnExit = false;

	/**
	 * CODE_NONE, CODE_GO_UPDATE and LOGOUT_SUCCESS go out as the "code" extra of the result
	 * Intent, while the MSG_ values are messageHandler what codes, so equal numbers across the two
	 * groups never clash.
	 */
	private final int CODE_NONE = 0;
	private final int MSG_GO_GAME = 1;
	private final int CODE_INVALID = -1;
	private final int CODE_GO_UPDATE = 2; 
	private final int LOGOUT_SUCCESS= 3;
	private final int SUCCESS= 1;
	private final int FAIL = 2;
	private final int MSG_LOAD_ERROR = 3;
	private final int MSG_SHOW_MESSAGE = 4; 
	private final int MSG_CALL_PHONE = 5;
	private final int MSG_GO_UPDATE = 6;
	private final int MSG_LOAD_BIND_URL = 7;
	private final int MSG_SHOW_TYPED = 8;
	private final int MSG_SHOW_TEXT = 9;
	private final int MSG_LOGOUT = 10;
    
	private final int TIP_TYPE_0 = 0;
	private final int TIP_TYPE_1 = 1;
	private final int TIP_TYPE_2 = 2;
	private final int TIP_TYPE_3 = 3;
	private final int TIP_TYPE_4 = 4;
	private final int TIP_TYPE_5 = 5;


	private String unusedText;
	private String data;
	private String doubtableId;
	private String url;
	private DefaultGameMethod gameMethod;
	private boolean isRegister;
	private String phone;
	private String message;
	private String bindUrl;
	private UserInfo userInfo;
	private DeviceInfo deviceHelper;
	private String channelLabel;

	/**
	 * The same key names both the PrefsStore entry and the encrypted file copy; see saveLoginTimes
	 * and loadLoginTimes.
	 */
	private final String LOGIN_TIMES_KEY = "game_transfer_login_times";

	private JsBridge jsBridge = new JsBridge();
	
	/**
	 * Starts at 60; each MSG_COUNTDOWN tick lowers it by one and pushes it to the page's setTime
	 * function.
	 */
	private int countdownSeconds = 60;
	private final int MSG_COUNTDOWN = 2018090501;
	private final int COUNTDOWN_DELAY_MS = 1000;
	/**
	 * Reschedules itself every COUNTDOWN_DELAY_MS while the value stays positive: from 60 the page
	 * receives 59, 58 and so on down to 0, and then no further message is queued. Ticking also
	 * stops once onDestroy has set webView to null.
	 */
	private Handler countdownHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case MSG_COUNTDOWN:
            	countdownSeconds -= 1;
            	if (webView != null) {
					webView.loadUrl("javascript:setTime(" + countdownSeconds + ")");
					if (countdownSeconds > 0) {
						sendEmptyMessageDelayed(MSG_COUNTDOWN, COUNTDOWN_DELAY_MS);
					}
				}
                break;
            }
        };
    };
    
    /**
     * Runs on the main thread that created the activity, so bridge calls and page callbacks send
     * WebView work and activity results through it.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent();
            switch (msg.what) {
                // Returns code CODE_NONE with the stored core user and login account; finish
                // follows setResult so the caller receives it.
                case MSG_GO_GAME:
                    intent.putExtra("code", CODE_NONE);
                    intent.putExtra("cid", getCoreUser());
                    intent.putExtra("uid", getLoginAccount());
                    intent.putExtra("isRegister", isRegister);
                    intent.putExtra("doubtableId", doubtableId);
					intent.putExtra(WebPageLauncher.USER_INFO_KEY, userInfo);
                    setResult(WebPageLauncher.RESULT_REQUEST_CODE, intent);
                    finish();
                    break;
                // Same result as MSG_GO_GAME, but with code CODE_GO_UPDATE and without the uid
                // extra.
                case MSG_GO_UPDATE:
                	
                	intent.putExtra("code", CODE_GO_UPDATE);
                    intent.putExtra("cid", getCoreUser());
                    intent.putExtra("isRegister", isRegister);
                    intent.putExtra("doubtableId", doubtableId);
					intent.putExtra(WebPageLauncher.USER_INFO_KEY, userInfo);
                    setResult(WebPageLauncher.RESULT_REQUEST_CODE, intent);
                    finish();
                    break;
                case MSG_LOAD_ERROR:
                	checkError();
                    break;
                case MSG_CALL_PHONE:
                	FileAndIntentUtil.dialNumber(context, phone);
                    break;
                // Copies the message field to the clipboard through UiUtils.
                case MSG_SHOW_MESSAGE:
                	UiUtils.copyToClipboard(context, message);
                    break;
                // Session keys are blanked before the result is set, so a caller reading
                // PrefsStore after LOGOUT_SUCCESS sees empty values.
                case MSG_LOGOUT:
                	clearSession();
                    intent.putExtra("code", LOGOUT_SUCCESS);
                    setResult(WebPageLauncher.RESULT_REQUEST_CODE, intent);
                    finish();
                    break;
                // routeBind writes bindUrl before posting this message, and the load happens here
                // because the WebView must be driven from the main thread.
                case MSG_LOAD_BIND_URL:
                	webView.loadUrl(bindUrl);
                	break;
                // arg1 carries the tip type and obj the text; see showOperationTip.
                case MSG_SHOW_TYPED:
                	int type = msg.arg1;
                	String showMsg = (String) msg.obj;
                	showOperationTip(type, showMsg);
                	break;
                case MSG_SHOW_TEXT:
                    try {
                        String showText = (String) msg.obj;
                        UiUtils.showToast(context, showText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Extras must be read before initWebView, which builds the first load URL from url and data.
     */
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		readIntentExtras();
		initWebView();
	}

	/**
	 * A missing "close" extra leaves closeOnExit false, and missing string extras come back null.
	 */
	private void readIntentExtras() {
		closeOnExit = false;
		Intent intent = getIntent();
		data = intent.getStringExtra("data");
		url = intent.getStringExtra("url");
		closeOnExit = intent.getBooleanExtra("close", false);
		channelLabel = intent.getStringExtra("channel_label");
	}

	private WebView webView;

	/**
	 * Written by onPageStarted on the main thread and read by getAccountList on the JavaScript
	 * bridge thread, hence volatile.
	 */
	private volatile String currentPageUrl;

	private boolean isLaunchOrigin(String pageUrl) {
		if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
			return false;
		}
		Uri page = Uri.parse(pageUrl);
		Uri base = Uri.parse(url);
		String pageHost = page.getHost() == null ? null : page.getHost().toLowerCase();
		String baseHost = base.getHost() == null ? null : base.getHost().toLowerCase();
		return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
				&& TextUtils.equals(pageHost, baseHost) && page.getPort() == base.getPort();
	}


	/**
	 * Builds a dimmed full-screen RelativeLayout, places a transparent WebView in it, wires the
	 * bridge and both clients, and starts the first load.
	 */
	private void initWebView() {
		RelativeLayout backgroudLayout = new RelativeLayout(this);

		// As an ARGB colour, Integer.MIN_VALUE is 0x80000000, which is half-transparent black; it
		// shows through because the WebView background is set to colour 0 below.
		backgroudLayout.setBackgroundColor(Integer.MIN_VALUE);
		LayoutParams backgroudParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		backgroudParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		backgroudLayout.setLayoutParams(backgroudParams);

		backgroudLayout.setGravity(Gravity.CENTER);
		setContentView(backgroudLayout);

		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		webView = new WebView(this);
		webView.setLayoutParams(params);
		// A fresh JsBridge instance is registered here, separate from the jsBridge field; page
		// script can call its annotated methods under this name.
		webView.addJavascriptInterface(new JsBridge(), "android_js_gametransfer_api");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setBackgroundColor(0);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Reject pages whose certificate fails validation
				handler.cancel();

			}

			// Only sets the flag and posts MSG_LOAD_ERROR; checkError shows the toast on the main
			// thread.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				try {
					networkError = true;
					messageHandler.sendEmptyMessage(MSG_LOAD_ERROR);
				} catch (Exception e2) {
				}
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				currentPageUrl = url;
				super.onPageStarted(view, url, favicon);
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			// Always returns true, so the WebView never follows a link on its own: same-origin
			// links are reloaded explicitly and every other URL is handed to
			// FileAndIntentUtil.openUrl.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logger.debug("webview url:" + url);
				// Only the launch origin loads beside the JS bridge; other sites open in the browser
				if (isLaunchOrigin(url)) {
					view.loadUrl(url);
				} else {
					FileAndIntentUtil.openUrl(context, url);
				}
				return true;
			}
		});
		backgroudLayout.addView(webView);
		String loadUrl = null;
		if (!TextUtils.isEmpty(data)) {
			loadUrl = url + "?" + data;
		} else {
			loadUrl = url;
		}
		Logger.debug(loadUrl);
		webView.loadUrl(loadUrl);

		// Reflection calls View.setLayerType(1, Paint), where 1 is View.LAYER_TYPE_SOFTWARE; any
		// failure is ignored and the view keeps its default layer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Method setLayerType = View.class.getMethod("setLayerType", int.class, Paint.class);
				setLayerType.invoke(webView, 1, new Paint());
			} catch (Exception ex) {

			}
		}
		webView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Can be called from the bridge thread because the toast is posted to the main thread.
	 */
	private void showToast(final String text) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(GameTransferActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
		
	}

	/**
	 * fstrData must be non-empty because charAt(0) throws otherwise, which is why login checks for
	 * emptiness first. Only ASCII letters count.
	 */
	public boolean isLetterFirst(String fstrData) {
		char p = fstrData.charAt(0);
		if ((p >= 'a' && p <= 'z') || (p >= 'A' && p <= 'Z')) {
			return true;
		}
		return false;
	}

	/**
	 * matches() requires the whole string to be ASCII letters or digits with at least one
	 * character, so a1_b fails and so does an empty string.
	 */
	public boolean isAlphanumeric(String userName) {
		String regex = "([a-z]|[A-Z]|[0-9])+";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(userName);
		if (m.matches())
			return true;
		else
			return false;
	}

	/**
	 * Checks input locally and only then posts the credentials to url. The account must be 6 to 20
	 * chars, start with an ASCII letter and be alphanumeric (a12345 passes, 1abcde fails); the
	 * password must be 6 to 20 alphanumeric chars. A failed check shows a toast and sends nothing.
	 */
	private void login(final String account, final String password, final boolean isSave, final String url) {
		boolean returnable = false;
		if (TextUtils.isEmpty(account) || !isLetterFirst(account)
				|| (account.length() < 6 || account.length() > 20) || !isAlphanumeric(account)){
			showToast("请输入首位为字母且为6-20位数字、字母组合的账号");
			returnable = true;
		} else if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 20 
				|| !isAlphanumeric(password)){
			showToast("请输入6-20位字符的密码");
			returnable = true;
		}
		if (returnable) {
			return;
		}
		// The task and its LoadingView are created on the main thread because login is reached
		// from JsBridge calls on the bridge thread.
		runOnUiThread(new Runnable() {
			public void run() {
				HttpTask<UserInfo2> request = new HttpTask<UserInfo2>(activity, new LoadingView(activity),
						new UserInfoParser(), new Callback<UserInfo2>() {
					@Override
					public void onSuccess(UserInfo2 response) {
						// Code "0" marks success; any other code shows the server message and
						// leaves the page open.
						if ("0".equals(response.getCode())) {
							// Register and login share this path and only the URL tells them
							// apart; isRegister then travels in the result Intent.
							if (EncodedConstants.REGISTER_URL.equals(url)) {
								isRegister = true;
							}

			                Toast toast = new Toast(GameTransferActivity.this);
			                toast.setDuration(Toast.LENGTH_SHORT);
			                toast.setGravity(Gravity.TOP, 0, 0);
			                TextView view = new TextView(GameTransferActivity.this);
			                view.setBackgroundDrawable(AssetImageLoader.loadDrawable("chaungjian_welcome_bg.png"));
			                view.setText(account + " , 欢迎回来");
			                view.setTextColor(getResources().getColor(android.R.color.white));
			                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			                view.setGravity(Gravity.CENTER);
			                view.setHeight(DensityUtil.dpToPx(GameTransferActivity.this, 60));
			                view.setWidth(DensityUtil.dpToPx(GameTransferActivity.this, 300));
			                toast.setView(view);

							toast.show();
							// The session must be stored before goBackGame, which reads the open
							// id and session id back from PrefsStore.
							saveSession(response.getLoginAccount(), response.getSessionId(), response.getCoreUser(),
									response.getOpenId());
				
							// The saved list is rebuilt with this account moved to the front and
							// its password replaced: a stored list [b, a] becomes [a, b] after
							// logging in as a. A list that fails to parse is left as it was.
							if (isSave) {
								String accountList = DeviceCacheStore.getValue(context, CacheKeys.ACCOUNT_LIST);
								try {
									if (!TextUtils.isEmpty(accountList)) {
										JSONArray ja = new JSONArray(accountList);
										
										List<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
										int index = -1;
										for (int i = 0; i < ja.length(); i ++) {
											JSONObject jo = ja.optJSONObject(i);
											HashMap<String, String> temMap = new HashMap<String, String>();
											temMap.put("account", jo.optString("account"));
											temMap.put("password", jo.optString("password"));
											dataList.add(temMap);
											if (account.equals(jo.optString("account"))) {
												index = i;
											}
										}
										
										if (index != -1) {
											dataList.remove(index);
										}
										HashMap<String, String> temMap = new HashMap<String, String>();
										temMap.put("account", account);
										temMap.put("password", password);
										dataList.add(0, temMap);
										
										JSONArray newLis = new JSONArray();
										for (HashMap<String, String> newAcc:dataList) {
											JSONObject newJsonObject = new JSONObject();					
											newJsonObject.put("account", newAcc.get("account"));
											newJsonObject.put("password", newAcc.get("password"));
											newLis.put(newJsonObject);
										}
										
										DeviceCacheStore.putValue(context, CacheKeys.ACCOUNT_LIST, newLis.toString());
										
									} else {
										JSONArray newLis = new JSONArray();
										JSONObject newJsonObject = new JSONObject();					
										newJsonObject.put("account", account);
										newJsonObject.put("password", password);
										newLis.put(newJsonObject);
										DeviceCacheStore.putValue(context, CacheKeys.ACCOUNT_LIST, newLis.toString());
									}
								} catch (Exception e){
									e.printStackTrace();
								}		
							}
							
							goBackGame();
						} else {
							showToast(response.getMessage());
						}
					}

					@Override
					public void onFailure(int errorCode, String errorMessage) {
						showToast("errorCode = " + errorCode + "errorMessage = "+ errorMessage);
					}
				});
				// Common request fields come from RequestParams.buildParams, login_account and
				// password are added on top, and the JSON string is passed as the second task
				// argument after the URL.
				JSONObject pJson = RequestParams.buildParams(activity, "", false);
				try {

					pJson.put("login_account", account);
					pJson.put("password", password);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				request.execute(new String[] { url, pJson.toString() });
			}
		});
	}

	/**
	 * Uploads cached login data only when a last core user is stored; otherwise nothing is sent.
	 */
	private void uploadLoginCache() {
		String yesterLoginData = AppPrefs.getValue(activity, CacheKeys.LAST_LOGIN_CORE_USER);
		String loginData = LoginMethod.getGameLoginInfo(activity);
		String wzryAutoLogin = AppPrefs.getValue(activity, CacheKeys.AUTO_LOGIN_DATA);
		String wzryAutoLoginUserIndex = AppPrefs.getValue(activity, CacheKeys.AUTO_LOGIN_SHOW_ACCOUNT_INDEX);
		String cacheDoubtableId = DeviceCacheStore.getValue(activity, CacheKeys.DEVICE_DOUBTABLE_ID);
		if (!TextUtils.isEmpty(yesterLoginData)) {
			LoginMethod.upLoadCacheDate(activity, yesterLoginData, loginData, wzryAutoLogin, wzryAutoLoginUserIndex, cacheDoubtableId);
		}
	}

	/**
	 * The current session lives in four PrefsStore keys, which getCoreUser, getOpenId,
	 * getLoginAccount and getSessionId read back.
	 */
	private void saveSession(String loginAccount, String sessionId, String coreUser, String openID) {
		PrefsStore.of(activity).putString("current_open_id", openID);
		PrefsStore.of(activity).putString("current_core_user", coreUser);
		PrefsStore.of(activity).putString("current_login_account", loginAccount);
		PrefsStore.of(activity).putString("current_session_id", sessionId);
	}

	/**
	 * Writes empty strings instead of removing the keys, so the getters return empty values after
	 * logout.
	 */
	private void clearSession() {
		PrefsStore.of(activity).putString("current_open_id", "");
		PrefsStore.of(activity).putString("current_core_user", "");
		PrefsStore.of(activity).putString("current_login_account", "");
		PrefsStore.of(activity).putString("current_session_id", "");
	}

	private String getCoreUser() {
		return PrefsStore.of(activity).getString("current_core_user");
	}

	private String getOpenId() {
		return PrefsStore.of(activity).getString("current_open_id");
	}

	private String getLoginAccount() {
		return PrefsStore.of(activity).getString("current_login_account");
	}

	private String getSessionId() {
		return PrefsStore.of(activity).getString("current_session_id");
	}

	/**
	 * Builds a new CjCacheManager on every call and returns the stored value as a String, or ""
	 * when the key is absent or empty.
	 */
	public String getCacheValue(String key) {
		CjCacheManager cacheManager = new CjCacheManager.Builder(activity).build();
		Logger.debug(key + ", data = "+ cacheManager.get(key));
		return cacheManager.get(key) != null && !StringUtil.isEmpty((String) cacheManager.get(key)) ? (String) (cacheManager.get(key)) : "";
	}

	private void handleBindUrl(boolean bind, String url) {
		routeBind(bind, url);
	}

	/**
	 * With no URL the flow ends: bind true returns to the game and false returns the update
	 * result. Otherwise the URL is kept in bindUrl and loaded through messageHandler on the main
	 * thread.
	 */
	private void routeBind(boolean bind, String url) {
		if (TextUtils.isEmpty(url)) {
			if (bind) {
				goBackGame();
			} else {
				go2Update();
			}
		} else {
			bindUrl = url;
			Logger.debug("bindUrl:" + bindUrl);
			messageHandler.sendEmptyMessage(MSG_LOAD_BIND_URL);
		}
	}

	/**
	 * Returns false only when this call pushes the account's login count to 3 or more; as a side
	 * effect, every call counts one login.
	 */
	private boolean shouldEnterGame(String cacheLoginAccount, String cacheDoubtableId) {
		boolean bShould = true;
		if (isLoginTimesExceeded(cacheLoginAccount)) {
			bShould = false;
		}

		return bShould;
	}
	
	/**
	 * Counts are stored as two parallel JSON arrays, [[accounts],[counts]]. For example, with
	 * [["abc"],[2]] stored and loginAccount abc, the count becomes 3, [["abc"],[3]] is saved and
	 * the method returns true. An unknown account is appended with a count of 1, and a first call
	 * with nothing stored saves 1; both return false.
	 */
	private boolean isLoginTimesExceeded(String loginAccount) {
		boolean over = false;
		String loginTimes = loadLoginTimes(activity);
		if (TextUtils.isEmpty(loginTimes)) {
			JSONArray accountTimes = new JSONArray();
			JSONArray accounts = new JSONArray();
			JSONArray times = new JSONArray();
			
			accounts.put(loginAccount);
			times.put(1);
			accountTimes.put(accounts);
			accountTimes.put(times);
			saveLoginTimes(activity, accountTimes.toString());
		} else {
			try {
				JSONArray accountTimes = new JSONArray(loginTimes);
				JSONArray accounts = accountTimes.optJSONArray(0);
				JSONArray times = accountTimes.optJSONArray(1);
				boolean newAccount = true;
				
				for (int i = 0; i < accounts.length(); i ++){
					if (loginAccount.equals(accounts.optString(i, ""))) {
						newAccount = false;
						int loginInt = times.optInt(i, 0);
						loginInt ++;
						times.put(i, loginInt);
						if (loginInt >= 3) {
							over = true;
						}
						break;
					}
				}
				
				if (newAccount) {
					accounts.put(loginAccount);
					times.put(1);
				}
				saveLoginTimes(activity, accountTimes.toString());
			} catch (Exception e) {
				return over;
			}
		}
		
		return over;
	}

	/**
	 * The UserInfo sent back takes its login account from the stored open id rather than the login
	 * account key, together with the stored session id.
	 */
	private void goBackGame() {
		Logger.debug("goBackGame()");
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		userInfo.setLoginAccount(getOpenId());
		userInfo.setSessionId(getSessionId());
		messageHandler.sendEmptyMessage(MSG_GO_GAME);
	}
	
	private void go2Update() {
		Logger.debug("go2Update()");
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		userInfo.setLoginAccount(getOpenId());
		userInfo.setSessionId(getSessionId());
		messageHandler.sendEmptyMessage(MSG_GO_UPDATE);
	}
	
	/**
	 * Every type from 0 to 5 shows showMsg as a toast; any other type shows nothing.
	 */
	private void showOperationTip(int type, String showMsg) {
        Logger.debug("操作失败提示的type=" + type);
        switch (type) {
            case TIP_TYPE_0:
            	UiUtils.showToast(context, showMsg);
                break;
            case TIP_TYPE_1:
            	UiUtils.showToast(context, showMsg);
                break;
            case TIP_TYPE_2:
            	UiUtils.showToast(context, showMsg);
                break;
            case TIP_TYPE_3:
            	UiUtils.showToast(context, showMsg);
                break;
            case TIP_TYPE_4:
            	UiUtils.showToast(context, showMsg);
                break;
            case TIP_TYPE_5:
            	UiUtils.showToast(context, showMsg);
                break;
        }
    }
	
	
	/**
	 * These methods run on the WebView's JavaScript bridge thread, not the main thread, so their
	 * UI work goes through showToast, runOnUiThread or messageHandler.
	 */
	private class JsBridge implements GameTransferInterface {

		@Override
		@JavascriptInterface
		public boolean isLandscape() {
			return Constants.SCREENT_ORIENT == 2;
		}

		@Override
		@JavascriptInterface
		public void requestLogin(String account, String password, boolean isSave) {
			// isSave decides whether a successful login writes the account into the saved list.
			login(account, password, isSave, EncodedConstants.LOGIN_URL);
		}

		@Override
		@JavascriptInterface
		public String getAccountList() {
			// Saved accounts are given only to pages on the launch origin; any other page gets an
			// empty JSON array.
			if (!isLaunchOrigin(currentPageUrl)) {
				return new JSONArray().toString();
			}
			String accountList = DeviceCacheStore.getValue(context, CacheKeys.ACCOUNT_LIST);
			if (!TextUtils.isEmpty(accountList)) {
				try {
					JSONArray ja = new JSONArray(accountList);
					return ja.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return new JSONArray().toString();
		}

		@Override
		@JavascriptInterface
		public void deleteAccount(String account) {
			// Rewrites the saved list without the matching entry. When nothing matches or no list
			// is stored, storage is left unchanged, and if the account appears twice only the last
			// match is removed.
			String accountList = DeviceCacheStore.getValue(context, CacheKeys.ACCOUNT_LIST);
			if (!TextUtils.isEmpty(accountList)) {
				try {
					JSONArray ja = new JSONArray(accountList);
					
					List<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
					int index = -1;
					for (int i = 0; i < ja.length(); i ++) {
						JSONObject jo = ja.optJSONObject(i);
						HashMap<String, String> temMap = new HashMap<String, String>();
						temMap.put("account", jo.optString("account"));
						temMap.put("password", jo.optString("password"));
						dataList.add(temMap);
						if (account.equals(jo.optString("account"))) {
							index = i;
						}
					}
					
					if (index != -1) {
						dataList.remove(index);
						
						JSONArray newLis = new JSONArray();
						for (HashMap<String, String> newAcc:dataList) {
							JSONObject newJsonObject = new JSONObject();					
							newJsonObject.put("account", newAcc.get("account"));
							newJsonObject.put("password", newAcc.get("password"));
							newLis.put(newJsonObject);
						}
						
						DeviceCacheStore.putValue(context, CacheKeys.ACCOUNT_LIST, newLis.toString());
					}
				} catch (Exception e){
					e.printStackTrace();
				}
			}
			
			
		}

		@Override
		@JavascriptInterface
		public void requestRegister(String account, String password) {
			// Registration always saves the account to the list and goes through login with the
			// register URL.
			login(account, password, true, EncodedConstants.REGISTER_URL);
		}

		@Override
		@JavascriptInterface
		public void showTips(String tip) {
			showToast(tip);			
		}

		@Override
		@JavascriptInterface
		public String getNewAccount() {
			// Builds an account of cj followed by 8 random characters and an 8-character password,
			// returned as a JSON object with account and password. Nothing is stored until the
			// page submits them.
			String password = RandomUtil.randomString(8);
			String account = "cj" + RandomUtil.randomString(8);
			JSONObject jo = new JSONObject();
			try {
				jo.put("account", account);
				jo.put("password", password);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			showToast("已为您随机成功账号名：" + account);
			return jo.toString();
		}

		@Override
		@JavascriptInterface
		public void closeActivity() {
			finish();
			
		}
	}

	

	/**
	 * The back key is handed to the page's goBack function and super is never called, so pressing
	 * back does not close the activity by itself.
	 */
	public void onBackPressed() {
		
		if (webView != null) {
			webView.loadUrl("javascript:goBack()");
		}
	}

	/**
	 * The flag is cleared before the toast, so a further MSG_LOAD_ERROR with no new failure shows
	 * nothing.
	 */
	private void checkError() {
		if(networkError){
			networkError = false;
			try {
				UiUtils.showToast(activity, "网络连接异常");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * webView.getParent() must be non-null here; otherwise the exception is caught and the rest of
	 * the teardown is skipped.
	 */
	protected void onDestroy() {
		super.onDestroy();
		try {
		    if (webView != null) {
		        ((ViewGroup)webView.getParent()).removeView(webView);
		        
		        webView.clearHistory();
                webView.clearCache(true);
		        webView.loadUrl("about:blank");
		        webView.freeMemory();
		        webView.destroy();
		        webView = null;
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("requestCode:" + requestCode + ", resultCode:" + resultCode);
	
	}
	
	/**
	 * Every write goes to both PrefsStore and the encrypted file under LOGIN_TIMES_KEY, so either
	 * copy can restore the other.
	 */
	private void saveLoginTimes(Context context, String times) {
		PrefsStore.of(context)
				.putString(LOGIN_TIMES_KEY, times);
		FileAndIntentUtil.writeEncryptedFile(context, times, LOGIN_TIMES_KEY);
	}

	/**
	 * PrefsStore is the primary copy. When it is empty, the encrypted file is read and copied back
	 * into prefs; when it holds data, the file is refreshed from it. The finally block returns
	 * whatever was read, so an error yields "" or the value read so far, and a missing file may
	 * give null, which callers test with TextUtils.isEmpty.
	 */
	private String loadLoginTimes(Context context) {
		String resultTimes = "";
		try {
			resultTimes = PrefsStore.of(context)
					.getString(LOGIN_TIMES_KEY, "");
			if (TextUtils.isEmpty(resultTimes)) {
				String oldTimes = FileAndIntentUtil.readEncryptedFile(context, LOGIN_TIMES_KEY);
				if (!TextUtils.isEmpty(oldTimes)) {
					PrefsStore.of(context).putString(LOGIN_TIMES_KEY, oldTimes);
				}
				resultTimes = oldTimes;
			} else {
				FileAndIntentUtil.writeEncryptedFile(context, resultTimes, LOGIN_TIMES_KEY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Logger.debug("saveLoginTimes:" + resultTimes);
			return resultTimes;
		}
	}
	
	/**
	 * Tips are hidden only while isChecked is set and no more than 259200000 ms (72 hours) have
	 * passed since checkedTime; for example, a check made 100000000 ms ago returns false. Once the
	 * window has passed, isChecked is reset to false and true is returned.
	 */
	public boolean shouldShowTips() {
		boolean should = true;
		
		boolean checked = PrefsStore.of(this).getBoolean("isChecked", false);

		if (checked) {
			Long checkedTime = PrefsStore.of(this).getLong("checkedTime", 0);
			Long currentTime = System.currentTimeMillis();
			Logger.debug("选中三天不再提示时保存的时间=" +  checkedTime);
	        Logger.debug("当前时间=" + currentTime);
			if (currentTime - checkedTime > 259200000) {
				PrefsStore.of(this).putBoolean("isChecked", false);
			} else {
				should = false;
			}
		} 
		
		return should;
	}

	/**
	 * Reports resume here and pause in onPause to ElvazoTjSdk, so the two calls stay paired.
	 */
	protected void onResume() {
		super.onResume();
		ElvazoTjSdk.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		ElvazoTjSdk.onPause(this);
	}	

}
