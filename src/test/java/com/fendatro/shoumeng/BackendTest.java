/*
 * Checks two failure paths: launch and login while BackendStub is stopped, and an HttpTask whose
 * reply falls outside the protocol.
 */
package com.fendatro.shoumeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elvazo.integrate.activity.view.NoticeDialog;
import com.elvazo.integrate.callback.Callback;
import com.elvazo.integrate.callback.HttpTask;
import com.elvazo.integrate.model.parser.PassThroughParser;
import com.elvazo.stub.BackendStub;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BackendTest extends GameTestBase {

    @Test
    public void loginWithNoBackEndAnswersOnLoginFailed() throws Exception {
        // With BackendStub stopped before start, init gets no answer, so no NoticeDialog appears
        // and OnLogin ends in onLoginFailed without opening the chooser.
        BackendStub.stop();
        start();
        assertFalse("no notice without a back end", ShadowDialog.getLatestDialog() instanceof NoticeDialog);

        harness.run("OnLogin {}");

        assertEquals(Arrays.asList("onLoginFailed"), unityCalls());
        assertFalse(harness.opened.contains("opened GameLoginActivity"));
    }

    @Test
    public void anAnswerOutsideTheProtocolEndsInTheFailureCallback() throws Exception {
        start();
        final String[] outcome = new String[1];
        // Even with PassThroughParser, a reply outside the protocol ends in onFailure; outcome is
        // an array so the anonymous callback can write to it.
        new HttpTask<String>(main, new PassThroughParser(), new Callback<String>() {
            @Override
            public void onSuccess(String model) {
                outcome[0] = "success " + model;
            }

            @Override
            public void onFailure(int failCode, String msg) {
                outcome[0] = "failure";
            }
        }).execute("https://tj.elvazo.example/api/event", "{}");
        harness.settle();

        assertEquals("failure", outcome[0]);
        // The last path shows the request really went out.
        assertEquals("/api/event", paths().get(paths().size() - 1));
    }
}
