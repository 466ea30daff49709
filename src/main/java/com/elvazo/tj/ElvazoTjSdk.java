package com.elvazo.tj;

import android.content.Context;
import android.text.TextUtils;

import com.elvazo.tj.util.Logger;

/**
 * Static entry points. Each call is wrapped so that any Exception from ElvazoTjCore is printed
 * and swallowed, and the caller never sees a failure.
 */
public class ElvazoTjSdk {
	
	/**
	 * 日志开关（当前不生效）
	 * @param isDebug 是否打印调试日志
	 */
	public static void setDebug(boolean isDebug) {
	}
	
	public static void create(Context context, ElvazoTjEventInfo info) {
		if (context == null) {
			Logger.al("error:create(), the  Context is null");
			return;
		}
		if (info == null) {
			Logger.al("error:create(), the ElvazoTjEventInfo is null");
			return;
		}
		try {
			ElvazoTjCore.create(context, info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 统计初始化
	 * @param context 当前Context, 通常情况请您传入全局Context即可
	 */
	public static void initTj(Context context, ElvazoTjEventInfo info) {
		if (context == null) {
			Logger.al("error:initTj(), the  Context is null");
			return;
		}
		if (info == null) {
			Logger.al("error:initTj(), the ElvazoTjEventInfo is null");
			return;
		}
		
		try {
			ElvazoTjCore.initTj(context, info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 事件统计
	 * @param context 当前Context, 通常情况请您传入全局Context即可
	 * @param info 事件需要的参数信息
	 */
	public static void tjEvent(Context context,ElvazoTjEventInfo info) {
		if (context == null) {
			Logger.al("error:tjEvent(), the Context is null");
			return;
		}

		if (info == null) {
			Logger.al("error:tjEvent(), the ElvazoTjEventInfo is null");
			return;
		}
		// Only tjEvent requires a key. A null or "" key returns before ElvazoTjCore is reached.
		String key = info.getEventKey();
		if (TextUtils.isEmpty(key)) {
			Logger.al("error:tjEvent(), the event key in ElvazoTjEventInfo is empty");
			return;
		}
		try {
			ElvazoTjCore.tjEvent(context, info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unlike the methods above, onResume and onPause pass the context on without a null check.
	 */
	public static void onResume(Context context) {
		try {
			ElvazoTjCore.onResume(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void onPause(Context context) {
		try {
			ElvazoTjCore.onPause(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void clearCache(Context context){
	}
}
