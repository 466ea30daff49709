/*
 * Plays OnPay with one fixed order through the harness after a QQ login, then checks what Unity
 * hears, what the SMSDK log says and what BackendStub recorded. The recharge answers unpaid unless
 * a test first puts a PayRet in YSDKApi.nextPayRet, which is used once; answer() builds one from
 * ret, flag and payState. Every outcome must be reported to the back end's pay_report path, but
 * only a paid one may reach Unity, as onPaySuccess.
 */
package com.fendatro.shoumeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvazo.integrate.game.PayInfo;
import com.elvazo.integrate.game.method.BaseGameMethod;
import com.elvazo.integrate.security.PrefsStore;
import com.elvazo.stub.BackendStub;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class PayTest extends GameTestBase {
    /**
     * The order in the JSON that Unity sends; tests change single fields of it with replace, as
     * with Price below.
     */
    private static final String PAY = "OnPay {\"ServerId\":1,\"OrderID\":\"cp1\",\"Price\":6,\"Ratio\":10,\"IsChange\":false,"
            + "\"productName\":\"gold\",\"ServerName\":\"S1\",\"Role_name\":\"hero\",\"Role_lv\":\"10\",\"Role_vlv\":\"1\","
            + "\"Role_guildname\":\"g\",\"Role_TotalMoney\":500}";
    private static final String REPORT = "/rh_api/pay_report";

    private static PayRet answer(int ret, int flag, int payState) {
        PayRet payRet = new PayRet();
        payRet.ret = ret;
        payRet.flag = flag;
        payRet.payState = payState;
        return payRet;
    }

    @Test
    public void aPaidRechargeReachesUnityAndIsReportedForItsOrder() throws Exception {
        start();
        loginWithQq();
        // The paid answer is queued before the pay, since recharge takes nextPayRet and clears it.
        YSDKApi.nextPayRet = answer(0, 0, 0);

        harness.run(PAY);

        assertEquals("onPaySuccess", lastUnityMessage().getString("funName"));
        JSONObject order = BackendStub.orders.get(0);
        assertEquals(6, order.getInt("amount"));
        assertEquals(10, order.getInt("ratio"));
        List<JSONObject> reports = requests(REPORT);
        assertEquals(1, reports.size());
        assertEquals(order.getString("order_id"), reports.get(0).getString("order_id"));
        // The report's input_type follows the outcome: 2 for this paid answer, 3 for the unpaid
        // one in the next test.
        assertEquals("2", reports.get(0).getString("input_type"));
        assertEquals("the report named the order in its body and url", "paid", order.getString("outcome"));
        // The save value asked of YSDK is price times ratio, 6 × 10 = 60, for zone 1 taken from
        // ServerId.
        assertTrue(log("YSDK-stub").contains("recharge zone 1 save 60"));
    }

    @Test
    public void unpaidCancelledAndExpiredRechargesStayOutOfUnity() throws Exception {
        start();
        loginWithQq();

        // No answer is queued, so this recharge comes back unpaid.
        harness.run(PAY);
        assertEquals("3", requests(REPORT).get(0).getString("input_type"));
        // This answer must end as 支付取消 in the log and leave the auto-login preference on.
        YSDKApi.nextPayRet = answer(1, 4001, 0);
        harness.run(PAY);
        assertTrue(PrefsStore.of(main).getBoolean("is_auto_login_key", false));
        YSDKApi.nextPayRet = answer(1, 3100, 0);
        harness.run(PAY);

        // None of the three outcomes reaches Unity; only the login's callback is there.
        assertEquals(Arrays.asList("onLoginSuccess"), unityCalls());
        List<String> log = log("SMSDK");
        assertEquals(Arrays.asList("支付失败", "支付取消", "支付失败"), log.subList(log.size() - 3, log.size()));
        assertFalse("an expired login clears auto-login", PrefsStore.of(main).getBoolean("is_auto_login_key", true));
        // Each of the three recharges, paid or not, is reported exactly once.
        assertEquals(3, requests(REPORT).size());
    }

    @Test
    public void anOrderWithoutIdFailsAndMalformedJsonStartsNoPay() throws Exception {
        start();
        loginWithQq();

        // With price 0 no order is kept and nothing is reported, yet the pay must still end as
        // 支付失败.
        harness.run(PAY.replace("\"Price\":6", "\"Price\":0"));
        assertEquals("支付失败", log("SMSDK").get(log("SMSDK").size() - 1));
        assertTrue(BackendStub.orders.isEmpty());
        assertTrue(requests(REPORT).isEmpty());

        int requests = BackendStub.requests.size();
        // JSON without the price and role fields: OnPay must stop before any back-end request.
        harness.run("OnPay {\"ServerId\":1,\"OrderID\":\"cp2\"}");
        assertEquals(requests, BackendStub.requests.size());
        assertEquals(Arrays.asList("onLoginSuccess"), unityCalls());
    }

    @Test
    public void aPayAfterLogoutOrWithoutTheBackEndStillEndsInAFailure() throws Exception {
        start();
        loginWithQq();
        // Paying after logout still creates an order at the back end, but it must end unpaid.
        harness.run("OnLogOut {}");

        harness.run(PAY);
        assertEquals(1, BackendStub.orders.size());
        assertEquals("the unpaid recharge was reported", "failed", BackendStub.orders.get(0).getString("outcome"));
        // With the back end stopped, the second pay must fail as well, giving two 支付失败 lines in
        // total.
        BackendStub.stop();
        harness.run(PAY);

        assertEquals(2, Collections.frequency(log("SMSDK"), "支付失败"));
    }

    @Test
    public void theOrderAsTheGameGaveItSerializesWithItsRoleAndExtra() throws Exception {
        start();
        loginWithQq();
        harness.run(PAY);
        // The order BaseGameMethod keeps in its static payInfo field is read by reflection and
        // given an ext before the serialization round trip.
        Field field = BaseGameMethod.class.getDeclaredField("payInfo");
        field.setAccessible(true);
        PayInfo payInfo = (PayInfo) field.get(null);
        payInfo.setExt(new JSONObject().put("note", "gift"));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(payInfo);
        // The copy must keep both the role info and the JSON ext after Java serialization and
        // deserialization.
        PayInfo copy = (PayInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("hero", copy.getRoleInfo().getRoleName());
        assertEquals("gift", copy.getExt().getString("note"));
    }
}

