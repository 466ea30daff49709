/*
 * Drives the login, logout, exit and lesser calls that Unity makes, through the harness, and
 * checks three things: what Unity is sent, what the YSDKApi login record holds and what the back
 * end is asked. Each test begins with start() from GameTestBase. Most then log in with
 * loginWithQq() and read the last JSON message Unity got, whose funName names the callback. Some
 * tests bypass the calls and go to the same handlers directly with chosen codes and flags: they
 * invoke onActivityResult or a LoginListener, or set BaseGameMethod's static fields by reflection.
 */
package com.fendatro.shoumeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvazo.integrate.game.GameSDKLoginListener;
import com.elvazo.integrate.game.UserInfo;
import com.elvazo.integrate.game.method.BaseGameMethod;
import com.elvazo.integrate.game.method.GameMethod;
import com.elvazo.integrate.game.method.LoginListener;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends GameTestBase {

    @Test
    public void qqInTheChooserLogsInAndUnityGetsUidAndSid() throws Exception {
        start();
        loginWithQq();

        // The chooser screen must have opened on this first login; the harness prints every
        // Activity it starts into opened.
        assertTrue(harness.opened.contains("opened GameLoginActivity"));
        JSONObject success = lastUnityMessage();
        assertEquals("onLoginSuccess", success.getString("funName"));
        // The login record is read back from YSDKApi so that the uid Unity got can be matched with
        // the open_id of the account that signed in.
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        assertEquals(1, record.platform);
        assertEquals(record.open_id, success.getString("uid"));
        assertFalse(success.getString("sid").isEmpty());
        // The login must also have been verified with the back end; paths() lists the request
        // paths it received.
        assertTrue(paths().contains("/rh_center/user_verify"));
    }

    @Test
    public void aSecondLoginUsesTheLoginRecordWithoutTheChooser() throws Exception {
        start();
        loginWithQq();
        String firstSid = lastUnityMessage().getString("sid");
        // Cleared so the next assertion sees only what the second OnLogin opens.
        harness.opened.clear();

        // The first login's record still exists, so this OnLogin is expected to finish without the
        // chooser.
        harness.run("OnLogin {}");

        assertFalse(harness.opened.contains("opened GameLoginActivity"));
        assertEquals(Arrays.asList("onLoginSuccess", "onLoginSuccess"), unityCalls());
        // Each login must bring a fresh sid rather than repeat the first one.
        assertFalse(firstSid.equals(lastUnityMessage().getString("sid")));
    }

    @Test
    public void logoutEndsTheLoginAndIsRefusedBeforeOne() throws Exception {
        start();
        // With no login yet, the logout is refused and nothing may reach Unity.
        harness.run("OnLogOut {}");
        assertTrue("refused logout is only logged", UnityPlayer.messages.isEmpty());

        loginWithQq();
        harness.run("OnLogOut {}");

        assertEquals("onLogoutSuccess", lastUnityMessage().getString("funName"));
        // The single successful logout must record exactly one logout event and one stop_online
        // event.
        assertEquals(1, events("logout").size());
        assertEquals(1, events("stop_online").size());
        UserLoginRet record = new UserLoginRet();
        // After logout YSDKApi holds no record, so getLoginRecord leaves the new UserLoginRet
        // untouched and returns its own flag, which must be -1.
        assertEquals(-1, YSDKApi.getLoginRecord(record));
        // A second logout is refused again, so the call list still ends with a single
        // onLogoutSuccess.
        harness.run("OnLogOut {}");
        assertEquals(Arrays.asList("onLoginSuccess", "onLogoutSuccess"), unityCalls());
    }

    @Test
    public void exitDialogQuitsOrGoesBackToTheGame() throws Exception {
        start();
        harness.run("OnExit {}");
        // The harness prints an AlertDialog as title then message; this exit confirmation has an
        // empty message.
        assertTrue(harness.opened.contains("dialog AlertDialog: 确认退出 | "));
        harness.run("tap 返回游戏");
        // Going back to the game must send nothing to Unity.
        assertTrue(UnityPlayer.messages.isEmpty());

        // Back on the game screen is expected to bring up the exit choice again, since the next
        // tap must find 退出游戏.
        harness.run("back");
        harness.run("tap 退出游戏");
        assertEquals(Arrays.asList("onExitSuccess"), unityCalls());
    }

    @Test
    public void preventAddictionFloatButtonAndCommunityAreOnlyLogged() throws Exception {
        start();
        harness.run("OncheckPreventAddiction {}");
        List<String> game = log("SMSDK");
        // The anti-addiction check only writes this line to the SMSDK log.
        assertEquals("该用户不需要开启防沉迷！", game.get(game.size() - 1));

        harness.run("OnShowBtn {}");
        harness.run("OnShowBtn {}");
        harness.run("EnterCommunity {}");
        // The two OnShowBtn calls toggle the float button, false then true, and EnterCommunity
        // only logs; the last three elvazo_debug lines must be exactly these.
        List<String> sdk = log("elvazo_debug");
        assertEquals(Arrays.asList("super showFloatButton false", "super showFloatButton true", "getGameCommunity called"),
                sdk.subList(sdk.size() - 3, sdk.size()));
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void backInTheChooserCancelsAndOtherResultsFail() throws Exception {
        start();
        // Back in the chooser finishes it, and the harness hands its result, if any, to
        // MainActivity.
        harness.run("OnLogin {}");
        harness.run("back");
        assertEquals("onLoginCancel", lastUnityMessage().getString("funName"));

        BaseGameMethod method = (BaseGameMethod) GameMethod.getInstance();
        // Request code 3360 with result code 424 is taken as the chooser's answer, and a
        // result_key of 7 must end as onLoginFailed.
        method.onActivityResult(main, 3360, 424, new Intent().putExtra("result_key", 7));
        assertEquals("onLoginFailed", lastUnityMessage().getString("funName"));
        method.onActivityResult(main, 3360, 0, new Intent().putExtra("result_key", 1));
        // Neither a different result code nor a different request code may send anything, so the
        // count stays at two: onLoginCancel and onLoginFailed.
        method.onActivityResult(main, 1, 424, new Intent().putExtra("result_key", 1));
        harness.settle();
        assertEquals("other request or result codes are not the chooser's", 2, UnityPlayer.messages.size());

        // result_key 1 with the chooser's codes must log in, and the resulting record is expected
        // to carry platform 2.
        method.onActivityResult(main, 3360, 424, new Intent().putExtra("result_key", 1));
        harness.settle();
        assertEquals("onLoginSuccess", lastUnityMessage().getString("funName"));
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        assertEquals("WeChat", 2, record.platform);
    }

    @Test
    public void eachFailureFlagReachesOnLoginFailedWithItsMessage() throws Exception {
        start();
        // OnLogin runs first so that a login is under way when the flags arrive; the 3100 case at
        // the end depends on it.
        harness.run("OnLogin {}");
        // A listener built directly on the method object, so that flags can be fed to
        // OnLoginNotify without going through YSDKApi.login.
        LoginListener listener = new LoginListener((BaseGameMethod) GameMethod.getInstance(), main);
        // Each flag is paired with the toast text it must show. 9999 stands for an unlisted flag,
        // whose text carries the number. Even flag 0 must fail, with 帐号异常, when it arrives this
        // way.
        Object[][] flags = {
                {-1, "登录错误"}, {1001, "用户取消"}, {1002, "手Q登陆失败"}, {1004, "用户手机没有安装手Q"},
                {2000, "手机未安装微信，请安装后重试"}, {2002, "用户取消授权，请重试"}, {3101, "您的账号没有进行实名认证，请实名认证后重试"},
                {9999, "登录失败，flag:9999"}, {0, "登录失败，帐号异常"}};
        for (Object[] flag : flags) {
            UserLoginRet ret = new UserLoginRet();
            ret.flag = (Integer) flag[0];
            // Cleared each round so that unityCalls() holds only this flag's callback.
            UnityPlayer.messages.clear();
            listener.OnLoginNotify(ret);
            assertEquals("flag " + flag[0], Arrays.asList("onLoginFailed"), unityCalls());
            assertEquals(flag[1], ShadowToast.getTextOfLatestToast());
        }

        UnityPlayer.messages.clear();
        UserLoginRet ignored = new UserLoginRet();
        // Flag 3102 must be ignored: nothing reaches Unity.
        ignored.flag = 3102;
        listener.OnLoginNotify(ignored);
        assertTrue(UnityPlayer.messages.isEmpty());
        ignored.flag = 3100;
        listener.OnLoginNotify(ignored);
        assertEquals("an expired login fails while a login is under way", Arrays.asList("onLoginFailed"), unityCalls());
    }

    @Test
    public void aRefusedLoginVerifyHandsOnTheServersCodeAndMessage() throws Exception {
        start();
        BaseGameMethod method = (BaseGameMethod) GameMethod.getInstance();
        final List<String> failures = new ArrayList<String>();
        method.setGameSDKLoginListener(new GameSDKLoginListener() {
            public void onLoginSuccess(UserInfo userInfo) {
                failures.add("success");
            }

            public void onLoginFailed(int code, String message) {
                failures.add(code + " " + message);
            }

            public void onLoginCancel() {
            }
        });
        // Both fields are static, hence set on null. This puts BaseGameMethod into a pending login
        // with no record: loginPending is true and userLoginRet is null.
        for (String name : new String[]{"loginPending", "userLoginRet"}) {
            Field field = BaseGameMethod.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("loginPending") ? Boolean.TRUE : null);
        }

        // With no record to verify, the back end is expected to refuse, and its code 1 and message
        // must reach onLoginFailed unchanged.
        method.loginVerify(main);
        harness.settle();
        assertEquals(Arrays.asList("1 missing other_open_id"), failures);
    }
}
