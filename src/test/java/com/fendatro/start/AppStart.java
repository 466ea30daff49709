/*
 * Lets the app be played by hand or from a script: main runs the play test through JUnit and exits
 * with 1 if it failed.
 */
package com.fendatro.start;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The start: launches the app under Robolectric, the player allows the permissions, then each
 * line of the file given (or of standard input) is one call from Unity, such as "OnLogin {}".
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStart {
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            // The script path travels as a system property, because JUnit creates the test object
            // itself and passes it no arguments.
            System.setProperty("start.input", args[0]);
        }
        int failures = 0;
        for (Failure failure : new JUnitCore().run(AppStart.class).getFailures()) {
            System.out.println(failure.getTrace());
            failures++;
        }
        System.exit(failures == 0 ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        GameHarness harness = new GameHarness();
        harness.echo = true;
        harness.launch();
        // Taps 确定, which the app is expected to show at start, and then grants the permissions it
        // requested.
        harness.run("tap 确定");
        harness.run("grant");
        String file = System.getProperty("start.input");
        // Without a file, lines are read from standard input until it ends.
        InputStream in = file != null ? new FileInputStream(file) : System.in;
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            harness.run(line);
        }
    }
}
