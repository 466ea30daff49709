package com.elvazo.integrate.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 游戏接入的接口方法说明
 */
public interface GameMethodInterface {
	/**
	 * 需要在Application的oncreate方法中调用，完成游戏Application级别的必要初始化
	 * 
	 * @param context Application实例的上下文
	 */
	void applicationInit(Context context);

	/**
	 * Shows or hides the floating button over the given Activity, depending on close.
	 */
	void showFloatButton(Activity activity, boolean close);

	/**
	 * Opens the community view from the given Activity; checkGameCommunity reports whether the
	 * channel supports one.
	 */
	void getGameCommunity(Activity activity);

	/**
	 * 游戏登录方法。
	 */
	void login(Activity activity);

	/**
	 * 注销登录。
	 */
	void logout(Activity activity);

	/**
	 * 游戏支付方法。
	 * 
	 * @param activity 当前 Activity
	 * @param payInfo 待充值信息
	 */
	void pay(Activity activity, PayInfo payInfo);

	/**
	 * 退出方法。
	 * 
	 * @param activity 当前 Activity
	 */
	void exit(Activity activity);

	/**
	 * 防沉迷检查。
	 * 
	 * @param activity 当前 Activity
	 */
	void checkPreventAddiction(Activity activity, boolean close);

	/**
	 * @param activity 当前 Activity
	 * @return 是否支持社区或论坛功能的渠道
	 */
	boolean checkGameCommunity(Activity activity, boolean close);

	/**
	 * 完成角色信息采集提交
	 * 
	 * @param activity
	 * @param info
	 */
	void saveRoleInfo(Activity activity, RoleInfo info);

	/**
	 * 游戏币获得接口，用于游戏币变动的记录
	 * 
	 * @param activity
	 * @param info
	 */
	void gainGameCoin(Activity activity, GameCoinInfo info);

	/**
	 * 游戏币消费接口，用于游戏币变动的记录
	 * 
	 * @param activity
	 * @param info
	 */
	void consumeGameCoin(Activity activity, GameCoinInfo info);

	/** 渠道标识 */
	String getChannelLabel();

	// 生命周期及其他
	void onCreate(Activity activity);

	void onStart(Activity activity);

	/**
	 * The lifecycle methods below take the Activity that received the matching callback, so each
	 * should be called from that callback.
	 */
	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	/**
	 * Takes the Intent given to the Activity's own onNewIntent.
	 */
	void onNewIntent(Activity activity, Intent intent);

	void onRestart(Activity activity);

	void onDestroy(Activity activity);

	/**
	 * Takes the requestCode, resultCode and data from the Activity's own onActivityResult
	 * unchanged.
	 */
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	/**
	 * Takes the new Configuration from the Activity's onConfigurationChanged.
	 */
	void onConfigurationChanged(Activity activity, Configuration newConfig);

	/**
	 * 获取SDK版本
	 * 
	 * @return
	 */
	public String getElvazoVersion();

	/**
	 * 获取渠道包版本
	 * 
	 * @return
	 */
	public String getVersion();
}
