/*
 * Keeps one shared base event info and reports analytics events. Keys starting with third_ go
 * straight to the tracker classes; all others are refused until initTj has run, then merged with
 * the base info into one JSON body that is posted on a background thread. create only stores the
 * base info and stamps the package name, while initTj also sets the started flag that tjEvent
 * checks. toJson reflects over the info objects, so the JSON keys are the Java field names
 * themselves.
 */
package com.elvazo.tj;

import android.content.Context;
import android.os.AsyncTask;

import com.elvazo.integrate.callback.HttpUtils;
import com.elvazo.tj.analytics.GdtTracker;
import com.elvazo.tj.analytics.ReyunTracker;
import com.elvazo.tj.analytics.TalkingDataTracker;
import com.elvazo.tj.analytics.TouTiaoTracker;
import com.elvazo.tj.base.Callback;
import com.elvazo.tj.event.EventResult;
import com.elvazo.tj.event.callback.DefaultCallback;
import com.elvazo.tj.event.parser.EventResultParser;
import com.elvazo.tj.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 统计核心：保存基础信息，把事件（基础信息 + 事件 + 扩展信息）以 JSON 上报到统计服务器，third_* 事件交给第三方统计
 */
class ElvazoTjCore {
    static final String TJ_URL = "https://tj.elvazo.example/api/event";

    /**
     * Shared by every later tjEvent; its set fields are the defaults that the event's own set
     * fields override.
     */
    private static ElvazoTjEventInfo baseInfo;
    /**
     * Set only by initTj and never cleared, so once true every later non-third_ event is posted.
     */
    private static boolean started;

    static void create(Context context, ElvazoTjEventInfo info) {
        baseInfo = info;
        // The package name is written into the caller's own object, since baseInfo is that same
        // reference.
        baseInfo.setPackageName(context.getPackageName());
    }

    static void initTj(Context context, ElvazoTjEventInfo info) {
        // Identity check: passing the same object again skips create, while a different object
        // replaces the base info and gets the package name stamped.
        if (baseInfo != info) {
            create(context, info);
        }
        started = true;
    }

    static void tjEvent(Context context, ElvazoTjEventInfo info) throws Exception {
        final String key = info.getEventKey();
        // third_ keys skip the started check, so tracker calls work even before initTj.
        if (key.startsWith("third_")) {
            thirdEvent(context, info);
            return;
        }
        if (!started) {
            Logger.al("error:tjEvent(), " + key + " before initTj");
            return;
        }
        // Base fields are put first and event fields over them, so a field set in both takes the
        // event's value; a field left zero or empty in the event keeps the base value because
        // toJson omits it.
        JSONObject json = baseInfo != null ? toJson(baseInfo) : new JSONObject();
        JSONObject event = toJson(info);
        for (Iterator<String> it = event.keys(); it.hasNext(); ) {
            String name = it.next();
            json.put(name, event.get(name));
        }
        // The body is fixed here on the calling thread, so later changes to either info object
        // don't reach this request.
        final String body = json.toString();
        final Callback<EventResult> callback = new DefaultCallback<EventResult>();
        // The POST and parsing run in doInBackground off the main thread, and any exception there
        // becomes a null result; onPostExecute then runs on the main thread.
        new AsyncTask<Void, Void, EventResult>() {
            @Override
            protected EventResult doInBackground(Void... voids) {
                try {
                    return (EventResult) new EventResultParser().parse(HttpUtils.post(TJ_URL, body));
                } catch (Exception e) {
                    Logger.al("tjEvent " + key + " failed: " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(EventResult result) {
                Logger.log("tjEvent " + key + " " + result);
                // A null result, from an exception or from a parser returning null, goes to
                // onError with code -1.
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(-1, "tjEvent " + key + " failed");
                }
            }
        }.execute();
    }

    /**
     * Only three keys do anything here; any other third_ key is dropped without a log.
     */
    private static void thirdEvent(Context context, ElvazoTjEventInfo info) {
        String key = info.getEventKey();
        // getExtInfo is read before the key is checked, so every third_ event must carry ext info.
        String account = info.getExtInfo().getAccout();
        if ("third_init".equals(key)) {
            // GDT setup needs the ext key third_gdt_init on top of the event key, and uses the two
            // GDT ids carried on the event itself.
            if ("third_gdt_init".equals(info.getExtInfo().getKey())) {
                GdtTracker.init(context, info.getGdtUserActionSetId(), info.getGdtAppSecretKey());
            }
        } else if ("third_register".equals(key)) {
            // Register and login reach different trackers: GdtTracker hears only registers,
            // TouTiaoTracker only logins.
            GdtTracker.onRegister(context);
            ReyunTracker.setRegisterWithAccountID(account);
            TalkingDataTracker.onRegister(account);
        } else if ("third_login".equals(key)) {
            ReyunTracker.setLoginSuccessBusiness(account);
            TalkingDataTracker.onLogin(account);
            TouTiaoTracker.setUserUniqueID(account);
        }
    }

    /** Fields that are set, by name; the ext info becomes a nested object. */
    private static JSONObject toJson(Object info) throws Exception {
        JSONObject json = new JSONObject();
        // getDeclaredFields lists only the class's own fields, so fields inherited from a
        // superclass are never sent.
        for (Field field : info.getClass().getDeclaredFields()) {
            // Static fields are skipped so each object yields only its instance state.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // setAccessible lets private fields be read.
            field.setAccessible(true);
            Object value = field.get(info);
            // An ElvazoTjExtInfo field is turned into a nested object by the same rules, which is
            // how events get their extInfo object.
            if (value instanceof ElvazoTjExtInfo) {
                value = toJson(value);
            }
            // Null, empty text and any number whose longValue is 0 count as unset and are omitted,
            // e.g. 0, 0L and 0.4 vanish while false and 1 stay; a nested ext object with no set
            // fields is still put as {}.
            boolean unset = value == null || "".equals(value)
                    || (value instanceof Number && ((Number) value).longValue() == 0);
            if (!unset) {
                json.put(field.getName(), value);
            }
        }
        return json;
    }

    /**
     * Lifecycle calls go only to TouTiaoTracker.
     */
    static void onResume(Context context) {
        TouTiaoTracker.onResume(context);
    }

    static void onPause(Context context) {
        TouTiaoTracker.onPause(context);
    }
}
