/*
 * Checks GameTransferActivity's JavaScript bridge and RetryPayMethod under Robolectric. Each
 * bridge test builds the activity on a login URL and reads its private jsBridge and webView fields
 * by reflection, then calls bridge methods directly and inspects toasts, the device cache or
 * started activities. harness.settle runs pending work so asynchronous answers land before an
 * assertion, and paths() reads back what the back end was asked. The pay test pays once, then sets
 * DefaultGameMethod.loginAccount and pays again to compare the requests.
 */
package com.elvazo.integrate.activity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.elvazo.integrate.game.Constants;
import com.elvazo.integrate.game.DefaultGameMethod;
import com.elvazo.integrate.game.GameSDKPaymentListener;
import com.elvazo.integrate.game.PayInfo;
import com.elvazo.integrate.game.method.RetryPayMethod;
import com.elvazo.integrate.helper.CacheKeys;
import com.elvazo.integrate.helper.DeviceCacheStore;
import com.fendatro.shoumeng.GameTestBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OwnAccountTest extends GameTestBase {
    private GameTransferActivity page;

    /**
     * Each call builds a new activity and overwrites page, so page always belongs to the returned
     * bridge; tests that use page must call this first.
     */
    private GameTransferInterface bridge() throws Exception {
        page = Robolectric.buildActivity(GameTransferActivity.class,
                new Intent().putExtra("url", "https://elvazo.example/login")).setup().get();
        Field field = GameTransferActivity.class.getDeclaredField("jsBridge");
        field.setAccessible(true);
        return (GameTransferInterface) field.get(page);
    }

    private String toastAfterLogin(GameTransferInterface bridge, String account, String password) {
        // The toast record is reset first so a missing toast reads as null rather than an older
        // message, and settle lets any network reply finish before reading.
        ShadowToast.reset();
        bridge.requestLogin(account, password, true);
        harness.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void accountAndPasswordChecks() throws Exception {
        GameTransferInterface bridge = bridge();
        String badAccount = "请输入首位为字母且为6-20位数字、字母组合的账号";
        String badPassword = "请输入6-20位字符的密码";
        // 1abcdef fails on its first character, abcde and the 21-letter name on length, abc_def on
        // the underscore; 12345 fails the password on length, and secret! fails despite having 7
        // characters.
        assertEquals(badAccount, toastAfterLogin(bridge, "1abcdef", "secret1"));
        assertEquals(badAccount, toastAfterLogin(bridge, "abcde", "secret1"));
        assertEquals(badAccount, toastAfterLogin(bridge, "abcdefghijklmnopqrstu", "secret1"));
        assertEquals(badAccount, toastAfterLogin(bridge, "abc_def", "secret1"));
        assertEquals(badPassword, toastAfterLogin(bridge, "abcdef", "12345"));
        assertEquals(badPassword, toastAfterLogin(bridge, "abcdef", "secret!"));
        // Input that passes both checks reaches the network, and the failed request shows
        // errorCode -1 and the network message joined in one toast.
        assertEquals("the hidden login address fails", "errorCode = -1errorMessage = 网络错误，网络不给力",
                toastAfterLogin(bridge, "abcdef", "secret1"));

        // getNewAccount returns JSON with account and password; the account must be cj plus eight
        // lowercase letters or digits, e.g. cj3k9x0a1b, and must not contain the password.
        JSONObject generated = new JSONObject(bridge.getNewAccount());
        String account = generated.getString("account");
        assertTrue(account, account.matches("cj[a-z0-9]{8}"));
        assertFalse("the account name keeps the password to itself", account.contains(generated.getString("password")));
    }

    @Test
    public void savedAccountsAreGivenOnlyToTheLaunchOriginAndCanBeDeleted() throws Exception {
        GameTransferInterface bridge = bridge();
        // Two saved accounts are written straight into the device cache under
        // CacheKeys.ACCOUNT_LIST, in the JSON array form the bridge reads.
        DeviceCacheStore.putValue(page, CacheKeys.ACCOUNT_LIST,
                "[{\"account\":\"abcdef\",\"password\":\"p1\"},{\"account\":\"ghijkl\",\"password\":\"p2\"}]");
        // currentPageUrl is set by reflection to stand for navigation without loading a page.
        Field current = GameTransferActivity.class.getDeclaredField("currentPageUrl");
        current.setAccessible(true);

        // A page on another host gets an empty list, while any path on the launch host, not just
        // /login, gets both accounts.
        current.set(page, "https://other.example/login");
        assertEquals("[]", bridge.getAccountList());
        current.set(page, "https://elvazo.example/accounts");
        assertEquals(2, new JSONArray(bridge.getAccountList()).length());

        // Deleting by account name removes only the matching entry and keeps the other.
        bridge.deleteAccount("abcdef");
        JSONArray left = new JSONArray(bridge.getAccountList());
        assertEquals(1, left.length());
        assertEquals("ghijkl", left.getJSONObject(0).getString("account"));
    }

    @Test
    public void otherSitesOpenOutsideTheBridgedPageWhichIsDestroyedWithIt() throws Exception {
        bridge();
        Field field = GameTransferActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView webView = (WebView) field.get(page);

        // Calling the client's shouldOverrideUrlLoading directly acts as a link tap: an outside
        // host starts a new activity with the URL as its data while the WebView stays on the login
        // page, and a same-host URL loads inside the WebView.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/page");
        assertEquals("https://elvazo.example/login", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://other.example/page", shadowOf(page).getNextStartedActivity().getDataString());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://elvazo.example/register");
        assertEquals("https://elvazo.example/register", shadowOf(webView).getLastLoadedUrl());

        // Destroying the activity must also destroy its WebView.
        page.onDestroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    @Test
    public void retryPayQueriesAMissingModeThreeTimesThenFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // failures collects each onPayFailed as "code message" so the whole sequence can be
        // compared at once.
        final List<String> failures = new ArrayList<String>();
        RetryPayMethod method = new RetryPayMethod(activity) {
        };
        method.setGameSDKPaymentListener(new GameSDKPaymentListener() {
            public void onPaySuccess() {
            }

            public void onPayFailed(int code, String message) {
                failures.add(code + " " + message);
            }

            public void onPayCancel() {
            }

            public void onPayFinished(int code, String message) {
            }
        });
        PayInfo payInfo = new PayInfo();
        payInfo.setTotalFee(6);

        // The first pay asks /sdk/pay_mode three times and then reports one failure with -1 and
        // Constants.INIT_PAY_FAIL; those three queries are the only requests made.
        method.pay(activity, payInfo);
        harness.settle();
        assertEquals(Collections.singletonList("-1 " + Constants.INIT_PAY_FAIL), failures);
        assertEquals(Collections.nCopies(3, "/sdk/pay_mode"), paths());

        // With a login account set, one more pay_mode query, four in total, is followed by an
        // order-id request as the last call.
        DefaultGameMethod.loginAccount = "cu100000";
        method.pay(activity, payInfo);
        harness.settle();
        assertEquals("/sdk/get_order_id", paths().get(paths().size() - 1));
        assertEquals(4, Collections.frequency(paths(), "/sdk/pay_mode"));
    }
}
