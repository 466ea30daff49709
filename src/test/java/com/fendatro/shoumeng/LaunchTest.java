/*
 * Covers the launch path: the PermissionDialog before init, init's first request and notice after
 * the grant, a direct init when permissions are already held, a login refused before init, a
 * relaunch after the splash is destroyed, and the notice parser and offline network type. Tests
 * that need the state before the grant call harness.launch instead of start.
 */
package com.fendatro.shoumeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.elvazo.integrate.activity.view.NoticeDialog;
import com.elvazo.integrate.activity.view.PermissionDialog;
import com.elvazo.integrate.game.method.EmptySplashActivity;
import com.elvazo.integrate.model.NoticeResult;
import com.elvazo.integrate.model.parser.NoticeParser;
import com.elvazo.integrate.security.DeviceInfoCollector;
import com.elvazo.stub.BackendStub;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends GameTestBase {

    @Test
    public void missingPermissionsShowTheDialogAndItsConfirmLetsInitGoOn() throws Exception {
        main = harness.launch();
        // Without the two permissions the first dialog is PermissionDialog and no request has gone
        // out yet.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        assertTrue("nothing is asked of the back end before the grant", BackendStub.requests.isEmpty());

        harness.run("tap 确定");
        // The confirm tap asks for both permissions in one request.
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
        harness.run("grant");

        // After the grant the first request is /sdk/strong_update with package_id 1, then the
        // notice 开服公告 appears and init success is logged under SMSDK.
        assertEquals("/sdk/strong_update", BackendStub.requests.get(0).getString("path"));
        assertEquals("1", BackendStub.requests.get(0).getJSONObject("body").optString("package_id"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NoticeDialog);
        assertEquals("开服公告", shadowOf((NoticeDialog) notice).getTitle());
        assertTrue("init reached the game's listener", log("SMSDK").contains("初始化成功"));
    }

    @Test
    public void grantedPermissionsGoStraightToInit() throws Exception {
        // With both permissions granted beforehand, launch skips the dialog and requests start at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        main = harness.launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertFalse(BackendStub.requests.isEmpty());
    }

    @Test
    public void loginBeforeInitIsRefused() throws Exception {
        // The grant never happens, so init hasn't run.
        main = harness.launch();
        harness.run("OnLogin {}");
        assertEquals("onLoginFailed", lastUnityMessage().getString("funName"));
        // Only one Unity message arrives: the refusal, with no other callback.
        assertEquals(1, UnityPlayer.messages.size());
    }

    @Test
    public void aRelaunchAfterTheSplashIsGoneStartsTheGameAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The first splash is built and destroyed and its started activities cleared, so the check
        // below only sees what the second launch starts.
        Robolectric.buildActivity(EmptySplashActivity.class, launcher).setup().destroy();
        shadowOf(app).clearNextStartedActivities();

        Robolectric.buildActivity(EmptySplashActivity.class, launcher).setup();
        // The new launch starts the com.elvazo.channel.splash.MAIN action again.
        assertEquals("com.elvazo.channel.splash.MAIN", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void everyNoticeIsReadInOrderAndNoNetworkReadsAsOffline() throws Exception {
        NoticeResult notices = new NoticeParser().parseNotice(
                "{\"code\":0,\"data\":[{\"title\":\"a\",\"content\":\"1\"},{\"title\":\"b\",\"content\":\"2\"}]}");
        // Both notices are kept in array order.
        assertEquals(2, notices.getNoticeList().size());
        assertEquals("b", notices.getNoticeList().get(1).getTitle());

        Application app = RuntimeEnvironment.getApplication();
        // With no active network the collected network type must be 0.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, DeviceInfoCollector.collectDeviceInfo(app).getNetworkType());
    }
}

