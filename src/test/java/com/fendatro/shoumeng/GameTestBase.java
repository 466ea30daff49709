/*
 * Base for the Robolectric app tests. Each test starts with fresh BackendStub state, an empty
 * UnityPlayer message list and a new GameHarness, and ends with the SDK's static singleton and
 * login state cleared by reflection and direct assignment. start and loginWithQq replay a player's
 * taps, while the static helpers turn recorded Unity messages, back-end requests and log lines
 * into lists the tests compare.
 */
package com.fendatro.shoumeng;

import com.elvazo.integrate.game.DefaultGameMethod;
import com.elvazo.integrate.game.method.EmptySplashActivity;
import com.elvazo.stub.BackendStub;
import com.fendatro.start.GameHarness;
import com.tencent.ysdk.api.YSDKApi;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a phone does, with the back-end stand-in, and plays Unity's and the player's
 * part through GameHarness. The SDK's statics outlive a test, so they are reset after each.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class GameTestBase {
    /**
     * Made fresh for each test so its record of opened screens starts empty.
     */
    protected GameHarness harness;
    /**
     * Set by start, or by tests that call harness.launch themselves; null until then.
     */
    protected MainActivity main;

    @Before
    public void startBackend() throws Exception {
        // reset clears recorded requests so paths() and requests() only show this test's traffic.
        BackendStub.reset();
        UnityPlayer.messages.clear();
        harness = new GameHarness();
    }

    @After
    public void resetStatics() throws Exception {
        // The private static instance is nulled by reflection so the next test builds a new
        // DefaultGameMethod instead of reusing one with old state.
        Field instance = DefaultGameMethod.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Cleared because the retry-pay test sets it, and later tests would otherwise see a
        // logged-in account.
        DefaultGameMethod.loginAccount = "";
        EmptySplashActivity.mActivity = null;
        // YSDKApi is logged out and its queued pay result dropped so neither leaks into the next
        // test.
        YSDKApi.logout();
        YSDKApi.nextPayRet = null;
    }

    /** Launch, and the player allows the two permissions. */
    protected MainActivity start() throws Exception {
        main = harness.launch();
        // The tap confirms the PermissionDialog and grant answers the system request for both
        // permissions, after which init continues.
        harness.run("tap 确定");
        harness.run("grant");
        return main;
    }

    /** Unity's login, then QQ in the chooser. */
    protected void loginWithQq() throws Exception {
        // OnLogin opens the chooser, where qqButton is then tapped.
        harness.run("OnLogin {}");
        harness.run("tap qqButton");
    }

    /** The funName of each message Unity received, in order. */
    protected static List<String> unityCalls() throws Exception {
        List<String> names = new ArrayList<String>();
        for (String message : UnityPlayer.messages) {
            // Each message must be JSON with a funName field; a message without one throws rather
            // than being skipped.
            names.add(new JSONObject(message).getString("funName"));
        }
        return names;
    }

    protected static JSONObject lastUnityMessage() throws Exception {
        // Throws when Unity has received no message.
        return new JSONObject(UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));
    }

    /** The paths the back end was asked for, in order. */
    protected static List<String> paths() throws Exception {
        List<String> paths = new ArrayList<String>();
        for (JSONObject request : BackendStub.requests) {
            // Every recorded request is a JSONObject holding a path and a body.
            paths.add(request.getString("path"));
        }
        return paths;
    }

    /** The bodies the back end was sent on this path, in order. */
    protected static List<JSONObject> requests(String path) throws Exception {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject request : BackendStub.requests) {
            if (path.equals(request.getString("path"))) {
                // Only the body is returned, so callers no longer see the path.
                found.add(request.getJSONObject("body"));
            }
        }
        return found;
    }

    /** The events that reached the statistics server under this key. */
    protected static List<JSONObject> events(String key) throws Exception {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject event : requests("/api/event")) {
            // optString gives empty text when eventKey is absent, so such events only match the
            // empty key.
            if (key.equals(event.optString("eventKey"))) {
                found.add(event);
            }
        }
        return found;
    }

    /** The log lines under this tag, in order. */
    protected static List<String> log(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message text is kept; level and throwable are dropped.
            lines.add(item.msg);
        }
        return lines;
    }
}
