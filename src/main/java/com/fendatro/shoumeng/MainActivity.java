/*
 * Bridges a Unity game to the GameMethod SDK singleton from an activity that extends CmgePlug.
 * onCreate configures the SDK and registers six listener objects. After that, each lifecycle event
 * is forwarded to the matching GameMethod method. Public methods that take a JSON string post
 * their work to the UI thread, fill PayInfo, RoleInfo or GameCoinInfo where needed, and call the
 * SDK. Results come back through the listeners, which log via showToast; for login, logout
 * success, payment success and exit they also send Unity a JSON object with funName and desc
 * through CallBackUnityInterface.
 */
package com.fendatro.shoumeng;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.elvazo.integrate.game.GameCoinInfo;
import com.elvazo.integrate.game.GameSDKExitListener;
import com.elvazo.integrate.game.GameSDKInitListener;
import com.elvazo.integrate.game.GameSDKLoginListener;
import com.elvazo.integrate.game.GameSDKLogoutListener;
import com.elvazo.integrate.game.GameSDKPaymentListener;
import com.elvazo.integrate.game.GameSDKPreventAddictionListener;
import com.elvazo.integrate.game.PayInfo;
import com.elvazo.integrate.game.RoleInfo;
import com.elvazo.integrate.game.UserInfo;
import com.elvazo.integrate.game.method.GameMethod;
import com.unity3d.player.UnityPlayer;
import com.fendatro.sdk.CmgePlug;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.json.JSONObject;

public class MainActivity extends CmgePlug {
	/**
	 * Static, so every instance shares it. It is set from UserInfo on login success and reset to
	 * null on logout success and on exit, so null means no signed-in user as far as this class
	 * tracks.
	 */
	public static String loginAccount; //用户Uid

	// 初始化监听器实现类
	private GameSDKInitListener gameSDKInitListener = new GameSDKInitListener() {
		// The init outcome is only logged, and Unity gets no message for either result.
		@Override
		public void onInitSuccess() {
			showToast("初始化成功");
		}

		@Override
		public void onInitFailed(int returnCode, String mess) {
			showToast("初始化失败");
		}
	};

	// 登录监听器实现类
	private GameSDKLoginListener gameSDKLoginListener = new GameSDKLoginListener() {
		// Login results send Unity a JSON object whose funName matches the callback name, for
		// example {"funName":"onLoginFailed","desc":...}; returnCode and mess are not forwarded.
		@Override
		public void onLoginFailed(int returnCode, String mess) {
			showToast("登录失败");
			try {
				JSONObject json = new JSONObject();
				json.put("funName", "onLoginFailed");
				json.put("desc", "登录失败");
				MainActivity.this.CallBackUnityInterface(json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onLoginSuccess(UserInfo userInfo) {
			showToast("登录成功");
			try {
				// Stored before the message is built, so loginAccount is already set even if
				// building or sending the message throws.
				loginAccount = userInfo.getLoginAccount();
				JSONObject json = new JSONObject();
				json.put("funName", "onLoginSuccess");
				json.put("desc", "登录成功");
				json.put("uid", userInfo.getLoginAccount());
				json.put("sid", userInfo.getSessionId());
				MainActivity.this.CallBackUnityInterface(json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onLoginCancel() {
			showToast("登录取消");
			try {
				JSONObject json = new JSONObject();
				json.put("funName", "onLoginCancel");
				json.put("desc", "登录取消");
				MainActivity.this.CallBackUnityInterface(json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// 注销监听器实现类
	private GameSDKLogoutListener gameSDKLogoutListener = new GameSDKLogoutListener() {
		// Clears loginAccount before notifying Unity with funName onLogoutSuccess.
		@Override
		public void onLogoutSuccess() {
			showToast("登出成功");
			loginAccount = null;
			try {
				JSONObject json = new JSONObject();
				json.put("funName", "onLogoutSuccess");
				json.put("desc", "登出成功");
				MainActivity.this.CallBackUnityInterface(json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A failure is only logged, so Unity is not told and loginAccount keeps its value.
		@Override
		public void onLogoutFailed(int returnCode, String mess) {
			showToast("登出失败");
		}
	};

	// 支付监听器实现类
	private GameSDKPaymentListener gameSDKPaymentListener = new GameSDKPaymentListener() {
		// Only success reaches Unity; the failed, cancelled and finished results below are only
		// logged.
		@Override
		public void onPaySuccess() {
			showToast("支付成功");
			try {
				JSONObject json = new JSONObject();
				json.put("funName", "onPaySuccess");
				json.put("desc", "支付成功");
				MainActivity.this.CallBackUnityInterface(json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPayFailed(int returnCode, String mess) {
			showToast("支付失败");
		}

		@Override
		public void onPayCancel() {
			showToast("支付取消");
		}

		@Override
		public void onPayFinished(int returnCode, String mess) {
			showToast("操作完成");
		}
	};

	// 退出监听器实现类
	private GameSDKExitListener gameSDKExitListener = new GameSDKExitListener() {
		// Reached after GameMethod.exit, which both onBackPressed and OnExit start. It marks
		// isGameExit, clears loginAccount and sends funName onExitSuccess, a name that differs
		// from the callback's own.
		@Override
		public void onExit(int returnCode, String mess) {
			isGameExit = true;
			showToast("确定退出");
			loginAccount = null;
			try {
				JSONObject json = new JSONObject();
				json.put("funName", "onExitSuccess");
				json.put("desc", "退出成功");
				MainActivity.this.CallBackUnityInterface(json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Cancelling leaves loginAccount unchanged and sends nothing to Unity.
		@Override
		public void onCancel(int returnCode, String mess) {
			isGameExit = false;
			showToast("退出取消");
		}
	};
	/**
	 * Written only by the exit listener: true after onExit and false after onCancel.
	 */
	private boolean isGameExit;

	private GameSDKPreventAddictionListener gameSDKPreventAddictionListener = new GameSDKPreventAddictionListener() {
		// The flag is only logged; OncheckPreventAddiction starts the check, and Unity gets no
		// message.
		@Override
		public void onResult(boolean show) {
			if (show) {
				showToast("该用户需要开启防沉迷！");

			} else {
				showToast("该用户不需要开启防沉迷！");
			}

		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These static settings and the listeners are applied first, so they are in place when
		// GameMethod.onCreate runs below.
		GameMethod.setScreentOrient(2);
		GameMethod.setDebug(false);
		GameMethod.getInstance().setGameName("雷霆霸业");
		GameMethod.getInstance().setGameSDKInitListener(gameSDKInitListener);
		GameMethod.getInstance().setGameSDKLoginListener(gameSDKLoginListener);
		GameMethod.getInstance().setGameSDKLogoutListener(gameSDKLogoutListener);
		GameMethod.getInstance().setGameSDKPaymentListener(gameSDKPaymentListener);
		GameMethod.getInstance().setGameSDKExitListener(gameSDKExitListener);
		GameMethod.getInstance().setGameSDKPreventAddictionListener(gameSDKPreventAddictionListener);

        GameMethod.getInstance().onCreate(this);
		// YvLoginInit receives the application context, not the activity, and is set up after the
		// game SDK.
		YvLoginInit.initApplicationOnCreate(getApplicationContext(), "YOUR_YUNVA_APP_ID");

	}

	/**
	 * Each lifecycle override calls super first and then forwards the same event, with this
	 * activity, to GameMethod.
	 */
	@Override
	public void onStop() {
		super.onStop();
		GameMethod.getInstance().onStop(this);
	}

	@Override
	public void onDestroy() {
		// Unlike the other hooks, GameMethod.onDestroy runs before super.onDestroy rather than
		// after it.
		Log.e("SMSDK", "onDestroyonDestroyonDestroyonDestroy");
		GameMethod.getInstance().onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		GameMethod.getInstance().onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		GameMethod.getInstance().onPause(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		GameMethod.getInstance().onStart(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		GameMethod.getInstance().onRestart(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GameMethod.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		GameMethod.getInstance().onConfigurationChanged(this, newConfig);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		GameMethod.getInstance().onNewIntent(this, intent);
	}

	// 退出
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the back key does not finish the activity
		// directly. Instead it starts the SDK exit flow, and the outcome arrives at
		// gameSDKExitListener.
		GameMethod.getInstance().exit(this);
	}

	/**
	 * jsonData is not read; the method only asks the SDK to log in, and the result arrives through
	 * gameSDKLoginListener. runOnUiThread runs the work at once when already on the UI thread and
	 * posts it otherwise.
	 */
	public void OnLogin(String jsonData){
		//登陆
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					GameMethod.getInstance().login(MainActivity.this);
				} catch (Exception es) {
					es.printStackTrace();
				}
			}
		});
	}
	/**
	 * Expects ServerId, OrderID, Price, Ratio, IsChange, productName, ServerName, Role_name,
	 * Role_lv, Role_vlv, Role_guildname and Role_TotalMoney. Any missing or mistyped key throws,
	 * the catch only prints it, and pay is never called, so no payment callback follows.
	 */
	public void OnPay(final String jsonData ){
		runOnUiThread(new Runnable() {
			public void run() {
				//支付
				try {
					JSONObject json = new JSONObject(jsonData);

					PayInfo payInfo = new PayInfo();
					// ServerId is read here as an int and below as a string. Android's org.json
					// converts both ways, so either "12" or 12 gives 12 here and "12" for the area
					// id.
					payInfo.setGameServerId(json.getInt("ServerId")); // 游戏区服编号
					payInfo.setCpOrderId(json.getString("OrderID")); // 服务器订单Id
					payInfo.setTotalFee(json.getInt("Price"));// 实际价格
					payInfo.setRatio(json.getInt("Ratio"));// 游戏币比例 ，1元等于多少游戏币
					payInfo.setIsChange(json.getBoolean("IsChange"));// 是否提交游戏币发放
					payInfo.setCoinName(json.getString("productName"));// 商品名称

					RoleInfo roleInfo = new RoleInfo();
					roleInfo.setArea(json.getString("ServerName"));// 游戏区服名称
					roleInfo.setAreaId(json.getString("ServerId"));// 游戏区服编号
					roleInfo.setRoleName(json.getString("Role_name"));// 角色名称
					roleInfo.setLevel(json.getString("Role_lv"));// 角色等级
					roleInfo.setVip(json.getString("Role_vlv"));
					roleInfo.setSociaty(json.getString("Role_guildname"));
					// This total comes from Role_TotalMoney, while OnSaveRoleInfo and the coin
					// methods read Role_totalCoin.
					roleInfo.setTotalCoin(json.getLong("Role_TotalMoney"));
					payInfo.setRoleInfo(roleInfo);


					// The outcome is reported later through gameSDKPaymentListener.
					GameMethod.getInstance().pay(MainActivity.this, payInfo);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
	public void OnLogOut(String jsonData){
		//登出
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					GameMethod.getInstance().logout(MainActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Needs Role_id, Role_name, ServerId, ServerName, Role_guildname, Role_vlv, Role_lv,
	 * Role_totalCoin, UpType and Time. As in OnPay, a single missing key skips the whole report.
	 */
	public void OnSaveRoleInfo(final String jsonData){
		//数据上报
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject(jsonData);
					RoleInfo roleInfo = new RoleInfo();
					roleInfo.setRoleId(json.getString("Role_id"));
					roleInfo.setRoleName(json.getString("Role_name"));
					roleInfo.setAreaId(json.getString("ServerId"));
					roleInfo.setArea(json.getString("ServerName"));
					roleInfo.setSociaty(json.getString("Role_guildname"));
					roleInfo.setVip(json.getString("Role_vlv"));
					roleInfo.setLevel(json.getString("Role_lv"));
					roleInfo.setTotalCoin(json.getInt("Role_totalCoin"));
					roleInfo.setRoleType(json.getString("UpType"));
					roleInfo.setRoleCreateTime(json.getLong("Time"));
					GameMethod.getInstance().saveRoleInfo(MainActivity.this, roleInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Follows the same path as the back key: GameMethod.exit, then gameSDKExitListener.
	 */
	public void OnExit(String jsonData){
		//退出
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					GameMethod.getInstance().exit(MainActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Flipped after each OnShowBtn call, so the argument alternates: the first call passes false,
	 * the second true, and so on.
	 */
	boolean isShow = false;
	public void OnShowBtn(String jsonData){
		//显示按钮
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// If showFloatButton throws, isShow is not flipped, and the next call passes
					// the same value again.
					GameMethod.getInstance().showFloatButton(MainActivity.this, isShow);
					isShow = !isShow;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Reads Num, Role_totalCoin, Role_id, Role_name, Role_lv, ServerId, ServerName, Role_vlv,
	 * Role_guildname and Time. consumeGameCoin reads the same keys, so one JSON shape serves both
	 * methods and only the SDK call differs.
	 */
	public void gainGameCoin(final String  jsonData){
		//游戏币获取
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject(jsonData);
					GameCoinInfo gameCoinInfo = new GameCoinInfo();
					gameCoinInfo.setCoinNumber(json.getInt("Num"));
					gameCoinInfo.setTotalCoin(json.getInt("Role_totalCoin"));
					gameCoinInfo.setRoleId(json.getString("Role_id"));
					gameCoinInfo.setRoleName(json.getString("Role_name"));
					gameCoinInfo.setRoleLevel(json.getString("Role_lv"));
					gameCoinInfo.setServerId(json.getString("ServerId"));
					gameCoinInfo.setServerName(json.getString("ServerName"));
					gameCoinInfo.setVip(json.getString("Role_vlv"));
					gameCoinInfo.setSociaty(json.getString("Role_guildname"));
					gameCoinInfo.setCoinTime(json.getLong("Time"));
					GameMethod.getInstance().gainGameCoin(MainActivity.this, gameCoinInfo);
				}catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

			}
		});
	}

	public void consumeGameCoin(final String jsonData){
		//游戏币消耗
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject(jsonData);
					GameCoinInfo gameCoinInfo = new GameCoinInfo();
					gameCoinInfo.setCoinNumber(json.getInt("Num"));// 消耗游戏币数
					gameCoinInfo.setTotalCoin(json.getInt("Role_totalCoin"));// 游戏币消耗后总游戏币数量
					gameCoinInfo.setRoleId(json.getString("Role_id"));// 角色Id
					gameCoinInfo.setRoleName(json.getString("Role_name"));// 角色名称
					gameCoinInfo.setRoleLevel(json.getString("Role_lv"));// 角色等级
					gameCoinInfo.setServerId(json.getString("ServerId"));// 区服Id
					gameCoinInfo.setServerName(json.getString("ServerName"));// 区服名称
					gameCoinInfo.setVip(json.getString("Role_vlv"));// vip等级
					gameCoinInfo.setSociaty(json.getString("Role_guildname"));// 公会名称
					gameCoinInfo.setCoinTime(json.getLong("Time"));
					// A failure in any getter lands in the catch below, so the SDK is not called
					// for that report.
					GameMethod.getInstance().consumeGameCoin(MainActivity.this, gameCoinInfo);
				}catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * jsonData is unused; the method only calls getGameCommunity.
	 */
	public void EnterCommunity(String jsonData){
//		进入社区
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					GameMethod.getInstance().getGameCommunity(MainActivity.this);
				}catch (Exception es) {
					es.printStackTrace();
				}
			}
		});
	}

	/**
	 * jsonData is unused and the second argument is always false; the answer comes back through
	 * gameSDKPreventAddictionListener.
	 */
	public void OncheckPreventAddiction(String jsonData){
//		防沉迷
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					GameMethod.getInstance().checkPreventAddiction(MainActivity.this, false);
				}catch (Exception es) {
					es.printStackTrace();
				}	
			}
		});
	}

	/**
	 * Logs the text at error level under tag SMSDK instead of showing a toast; every listener goes
	 * through it.
	 */
	private void showToast(String string){	
		Log.e("SMSDK",string);
	}

	//将数据回调Unity3D接口
	public void CallBackUnityInterface(String callBackData) {
		// Delivers the JSON string to the Unity GameObject GameApp, method OnExternCall. Every
		// message this class builds carries at least funName and desc, and a failed send is caught
		// and only printed.
		Log.e("SMSDK","CallBackUnityInterface :" + callBackData);
		try{
			UnityPlayer.UnitySendMessage("GameApp", "OnExternCall", callBackData);
		}catch (Exception es){
			es.printStackTrace();
		}

	}

}
