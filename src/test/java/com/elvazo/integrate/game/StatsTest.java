/*
 * Checks which statistics events reach /api/event and what they carry, picking posted bodies by
 * eventKey through events(key). Role and coin reports are sent as Unity messages filled from the
 * ROLE and COIN templates, then read back with their nested extInfo. The last tests call
 * ElvazoTjSdk.tjEvent directly to show that GDT setup needs both ids and that empty, null or
 * context-less events post nothing.
 */
package com.elvazo.integrate.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvazo.integrate.game.method.GameMethod;
import com.elvazo.tj.ElvazoTjEventInfo;
import com.elvazo.tj.ElvazoTjSdk;
import com.elvazo.tj.analytics.GdtTracker;
import com.fendatro.shoumeng.GameTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class StatsTest extends GameTestBase {
    /**
     * %s is the UpType, so one template covers levelUp, enterServer and exitServer; Time is fixed
     * for exact comparison.
     */
    private static final String ROLE = "{\"Role_id\":\"r1\",\"Role_name\":\"hero\",\"ServerId\":\"7\",\"ServerName\":\"S7\","
            + "\"Role_guildname\":\"g\",\"Role_vlv\":\"3\",\"Role_lv\":\"10\",\"Role_totalCoin\":500,\"UpType\":\"%s\",\"Time\":1700000000}";
    /**
     * The two %d are Num then Role_totalCoin, e.g. 20 and 520 for a gain.
     */
    private static final String COIN = "{\"Num\":%d,\"Role_totalCoin\":%d,\"Role_id\":\"r1\",\"Role_name\":\"hero\",\"Role_lv\":\"10\","
            + "\"ServerId\":\"7\",\"ServerName\":\"S7\",\"Role_vlv\":\"3\",\"Role_guildname\":\"g\",\"Time\":1700000001}";

    @Test
    public void anEnterServerRoleSendsRoleLoginAndEveryRoleIsKept() throws Exception {
        start();
        harness.run("OnSaveRoleInfo " + String.format(ROLE, "levelUp"));
        // A levelUp report posts no role_login yet still updates the stored role level to 10.
        assertTrue(events("role_login").isEmpty());
        assertEquals("10", GameMethod.getInstance().getRoleInfo().getLevel());

        harness.run("OnSaveRoleInfo " + String.format(ROLE, "enterServer"));

        // Only enterServer posts role_login; its extInfo renames the Unity fields, e.g. Role_id to
        // roleId, ServerName to serverName and Role_totalCoin to totalCoin.
        JSONObject ext = events("role_login").get(0).getJSONObject("extInfo");
        assertEquals("enter_server", ext.getString("key"));
        assertEquals("r1", ext.getString("roleId"));
        assertEquals("S7", ext.getString("serverName"));
        assertEquals(500, ext.getInt("totalCoin"));
        // The message has no gameId, so 339 comes from the info the event is merged with.
        assertEquals(339, events("role_login").get(0).getInt("gameId"));
        // exitServer adds nothing, leaving one role_login.
        harness.run("OnSaveRoleInfo " + String.format(ROLE, "exitServer"));
        assertEquals(1, events("role_login").size());
    }

    @Test
    public void gainedAndConsumedCoinsAreEachOneEvent() throws Exception {
        start();
        harness.run("gainGameCoin " + String.format(COIN, 20, 520));
        harness.run("consumeGameCoin " + String.format(COIN, 120, 400));

        assertEquals(1, events(Constants.KEY_GAIN_GAME_COIN).size());
        assertEquals(1, events(Constants.KEY_CONSUM_GAME_COIN).size());
        JSONObject gain = events(Constants.KEY_GAIN_GAME_COIN).get(0).getJSONObject("extInfo");
        // Num becomes coin and Time becomes coinTime, with each event carrying its own numbers.
        assertEquals(20, gain.getInt("coin"));
        assertEquals(520, gain.getInt("totalCoin"));
        assertEquals(1700000001L, gain.getLong("coinTime"));
        assertEquals("r1", gain.getString("roleId"));
        JSONObject consume = events(Constants.KEY_CONSUM_GAME_COIN).get(0).getJSONObject("extInfo");
        assertEquals(120, consume.getInt("coin"));
        assertEquals(400, consume.getInt("totalCoin"));
    }

    @Test
    public void loginSendsRegisterOnlyTheFirstTime() throws Exception {
        start();
        loginWithQq();
        // The second login follows a logout and uses the same QQ account.
        harness.run("OnLogOut {}");
        loginWithQq();

        // register is sent once while login and online are sent for both logins, and the second
        // login carries the same coreUser as the register.
        assertEquals(1, events("register").size());
        assertEquals(2, events("login").size());
        assertEquals(2, events("online").size());
        assertEquals(events("register").get(0).getString("coreUser"), events("login").get(1).getString("coreUser"));
    }

    @Test
    public void gdtStartsOnlyWithBothIdsAndRefusedEventsAreNotSent() throws Exception {
        start();
        // Launch already set up GdtTracker from data.cj; the flag is cleared to see whether the
        // next event sets it again.
        assertTrue("data.cj gives both GDT ids", GdtTracker.initialized);
        GdtTracker.initialized = false;
        ElvazoTjEventInfo init = new ElvazoTjEventInfo();
        init.setEventKey("third_init");
        init.getExtInfo().setKey("third_gdt_init");
        // Only the action set id is given, with no secret key, so initialized stays false.
        init.setGdtUserActionSetId("1100000001");
        ElvazoTjSdk.tjEvent(main, init);
        assertFalse(GdtTracker.initialized);
        // The flag is restored as launch left it.
        GdtTracker.initialized = true;

        // sent is the baseline, so only requests from the calls below are counted.
        int sent = requests("/api/event").size();
        ElvazoTjEventInfo empty = new ElvazoTjEventInfo();
        // An empty key, a null info and a null context must each post nothing; settle lets any
        // background post finish before counting.
        empty.setEventKey("");
        ElvazoTjSdk.tjEvent(main, empty);
        ElvazoTjSdk.tjEvent(main, null);
        ElvazoTjEventInfo login = new ElvazoTjEventInfo();
        login.setEventKey("login");
        ElvazoTjSdk.tjEvent(null, login);
        harness.settle();
        assertEquals(sent, requests("/api/event").size());
        // The same login event with a real context posts exactly one request.
        ElvazoTjSdk.tjEvent(main, login);
        harness.settle();
        assertEquals(sent + 1, requests("/api/event").size());
    }
}
