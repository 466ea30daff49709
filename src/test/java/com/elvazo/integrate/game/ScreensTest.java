/*
 * Drives the update screen and the login chooser through GameHarness. offer writes the update
 * answer into BackendStub, then a checkStrongUpdate call or a fresh start decides whether
 * GameUpdateActivity opens; the harness records each opened and closed screen as text in
 * harness.opened. The last test reads the chooser's private image buttons by reflection.
 */
package com.elvazo.integrate.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.elvazo.integrate.game.method.GameLoginActivity;
import com.elvazo.integrate.game.method.GameMethod;
import com.elvazo.integrate.security.PrefsStore;
import com.elvazo.stub.BackendStub;
import com.fendatro.shoumeng.GameTestBase;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class ScreensTest extends GameTestBase {

    /**
     * Writes the four update fields into BackendStub.update(); the tests rely on the next update
     * check reading them.
     */
    private static void offer(String type, int versionCode, String url, String showTime) throws Exception {
        BackendStub.start();
        JSONObject update = BackendStub.update();
        update.put("update_type", type).put("version_code", versionCode).put("update_url", url).put("show_time", showTime);
    }

    @Test
    public void anUpdateIsOfferedOnlyWithUrlNewerVersionAndTheAskedTiming() throws Exception {
        start();
        // Each refused row differs from the accepted offer 2, 2, url, 1 in one place: version_code
        // 1 instead of 2, an empty update_url, or show_time 2 instead of 1.
        String[][] refused = {{"2", "1", "https://elvazo.example/a.apk", "1"}, {"2", "2", "", "1"}, {"2", "2", "https://elvazo.example/a.apk", "2"}};
        for (String[] answer : refused) {
            offer(answer[0], Integer.parseInt(answer[1]), answer[2], answer[3]);
            GameMethod.getInstance().checkStrongUpdate(main, false, "1", null);
            harness.settle();
            // The row is the assertion message, so a failure names the offer that opened the
            // screen.
            assertFalse(Arrays.toString(answer), harness.opened.contains("opened GameUpdateActivity"));
        }
        offer("2", 2, "https://elvazo.example/a.apk", "1");
        GameMethod.getInstance().checkStrongUpdate(main, false, "1", null);
        harness.settle();
        assertTrue(harness.opened.contains("opened GameUpdateActivity"));
    }

    @Test
    public void aWeakUpdateCanBePutOffForSevenDays() throws Exception {
        // The offer is set before start, so the update check run during launch already opens the
        // screen.
        offer("2", 2, "https://elvazo.example/a.apk", "1");
        start();
        assertTrue(harness.opened.contains("opened GameUpdateActivity"));

        // Tapping 稍后再说 closes the screen and stores the current time under not_show_update; the
        // check allows a minute of slack.
        harness.run("tap 稍后再说");
        assertTrue(harness.opened.contains("closed GameUpdateActivity"));
        assertTrue(System.currentTimeMillis() - PrefsStore.of(main).getLong("not_show_update", 0L) < 60000L);

        // opened is cleared so the assertions below only see screens from the second check.
        harness.opened.clear();
        // Within seven days of that stored time the same offer no longer opens the update screen,
        // and the flow goes on to GameLoginActivity.
        GameMethod.getInstance().checkStrongUpdate(main, true, "1", null);
        harness.settle();
        assertFalse(harness.opened.contains("opened GameUpdateActivity"));
        assertTrue("login goes on to the chooser", harness.opened.contains("opened GameLoginActivity"));
    }

    @Test
    public void aStrongUpdateBlocksLoginAndOnlyExits() throws Exception {
        // update_type 1 gives the strong update, where the other tests use 2 for the weak one.
        offer("1", 2, "https://elvazo.example/a.apk", "1");
        start();
        assertTrue(harness.opened.contains("opened GameUpdateActivity"));

        // 立即更新 fires a VIEW intent for the update URL; back, a login request and 退出游戏 then show
        // that login fails and exit succeeds.
        harness.run("tap 立即更新");
        assertTrue(harness.opened.contains("opened intent android.intent.action.VIEW https://elvazo.example/a.apk"));
        harness.run("back");
        harness.run("OnLogin {}");
        harness.run("tap 退出游戏");

        // Unity sees exactly these two calls in this order, so the login attempt behind the update
        // screen was refused.
        assertEquals(Arrays.asList("onLoginFailed", "onExitSuccess"), unityCalls());
        assertTrue(harness.opened.contains("closed GameUpdateActivity"));
    }

    @Test
    public void theLoginChooserShowsItsArt() throws Exception {
        start();
        harness.run("OnLogin {}");
        // harness.top is the activity in front, which after OnLogin is the chooser.
        GameLoginActivity chooser = (GameLoginActivity) harness.top();
        // Each button must have a drawable, and the field name is the message, so a missing image
        // fails by name.
        for (String name : new String[]{"qqButton", "weixinButton", "otherButton"}) {
            Field field = GameLoginActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            assertNotNull(name, ((ImageView) field.get(chooser)).getDrawable());
        }
    }
}
