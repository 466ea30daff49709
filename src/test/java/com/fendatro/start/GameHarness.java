/*
 * Keeps a stack of the Activities the app starts on top of MainActivity and settles all pending
 * work after every step. run parses one script line and dispatches it. settle then repeatedly
 * drains the paused background executor, idles the main looper and follows started or finishing
 * Activities until a round finds nothing to do, and it prints each dialog the first time it shows.
 * Results of finished Activities are handed back to MainActivity, so activity-result flows
 * complete as on a device. launch must come first, since main stays null until then and run, top
 * and grant all use it.
 */
package com.fendatro.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvazo.stub.BackendStub;
import com.fendatro.shoumeng.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Runs the app as a phone does, under Robolectric, and plays Unity's and the player's part: each
 * call goes to MainActivity, then background work and the main looper settle, and every Activity
 * or dialog that opens is printed. The back-end stand-in runs beside it.
 */
public class GameHarness {
    /**
     * The constructor routes AsyncTasks to this paused executor, so their work runs only when
     * settle drains it.
     */
    public final PausedExecutorService background = new PausedExecutorService();
    /** What opened, one entry a step, as printed. */
    public final List<String> opened = new ArrayList<String>();
    /**
     * When true, each printed line also goes to standard output.
     */
    public boolean echo;
    public MainActivity main;
    /**
     * Activities started after MainActivity, oldest first; top() returns the last one, or main
     * when the stack is empty.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    /**
     * Dialogs already printed, kept by identity so that each is printed only once.
     */
    private final Set<Dialog> seen = Collections.newSetFromMap(new IdentityHashMap<Dialog, Boolean>());
    private final Application app = RuntimeEnvironment.getApplication();

    public GameHarness() throws Exception {
        // The stub.off system property, read as a boolean, lets the app run without BackendStub.
        if (!Boolean.getBoolean("stub.off")) {
            BackendStub.start();
        }
        ShadowPausedAsyncTask.overrideExecutor(background);
        // External storage reports as mounted for the whole run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The launcher Activity first; it hands off to MainActivity by its action. */
    public MainActivity launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(activityClass(launcher), launcher).setup();
        // getNextStartedActivityForResult consumes the launcher's start, so followActivities will
        // not build MainActivity a second time.
        ShadowActivity.IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
        main = (MainActivity) Robolectric.buildActivity(activityClass(next.intent), next.intent).setup().get();
        print("opened " + main.getClass().getSimpleName());
        settle();
        return main;
    }

    /** The player allows the permissions that the app asked for. */
    public void grant() {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Granting in the shadow application first makes later permission checks pass as well.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED for every
        // requested permission.
        int[] results = new int[request.requestedPermissions.length];
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /**
     * One line: "Method {json}" calls MainActivity as Unity does; "tap X" taps what shows X (or the
     * view field X of the top Activity); "back" presses Back; "grant" allows the asked permissions.
     */
    public void run(String line) throws Exception {
        line = line.trim();
        // Blank lines and lines starting with # are skipped, so scripts can carry comments.
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        print("> " + line);
        // Splits at the first space: "OnPay {...}" gives the name OnPay with the JSON text as arg,
        // while a lone word such as back gets "{}" as arg.
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        String arg = space < 0 ? "{}" : line.substring(space + 1).trim();
        if (name.equals("tap")) {
            tap(arg);
        } else if (name.equals("back")) {
            top().onBackPressed();
        } else if (name.equals("grant")) {
            grant();
        } else {
            // Any other name must be a public MainActivity method taking one String, found by
            // reflection; an unknown name throws NoSuchMethodException.
            MainActivity.class.getMethod(name, String.class).invoke(main, arg);
        }
        // Settling after every line means the next line always starts with the app idle.
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? main : stack.get(stack.size() - 1).get();
    }

    public void settle() {
        // At most 500 rounds, so work that keeps scheduling more work cannot hold the run forever.
        // A round that ran no task, found the looper idle and moved no Activity ends the loop
        // early.
        for (int round = 0; round < 500; round++) {
            boolean busy = background.runAll() > 0;
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            if (!looper.isIdle()) {
                // Tasks run here may queue background work or start Activities; the next round
                // picks those up.
                looper.idle();
                busy = true;
            }
            busy |= followActivities();
            if (!busy) {
                break;
            }
        }
        // Dialogs are printed only after settling, only while showing and only the first time each
        // is seen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && seen.add(dialog)) {
                String text = dialog.getClass().getSimpleName();
                if (dialog instanceof AlertDialog) {
                    ShadowAlertDialog shadow = shadowOf((AlertDialog) dialog);
                    // An AlertDialog prints as "AlertDialog: title | message", so an empty message
                    // leaves the line ending in "| ".
                    text += ": " + shadow.getTitle() + " | " + shadow.getMessage();
                }
                print("dialog " + text);
            }
        }
    }

    private boolean followActivities() {
        boolean moved = false;
        ShadowActivity.IntentForResult started;
        // Drains every start recorded since the last call. An intent that resolves to no Activity
        // class in the app is printed with its action and data and is not built.
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            moved = true;
            Class<? extends Activity> type = activityClass(started.intent);
            if (type == null) {
                print("opened intent " + started.intent.getAction() + " " + started.intent.getData());
                continue;
            }
            stack.add(Robolectric.buildActivity(type, started.intent).setup());
            print("opened " + type.getSimpleName());
        }
        // Walks from the top down, so removing by index leaves the indexes still to visit in
        // place.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                moved = true;
                // An Activity the app finished is taken through pause, stop and destroy before its
                // result is delivered.
                stack.remove(i).pause().stop().destroy();
                print("closed " + activity.getClass().getSimpleName());
                Intent request = activity.getIntent();
                if (shadowOf(activity).getResultIntent() != null) {
                    // Only an Activity that set a result passes it on, together with the intent it
                    // was started by, so main sees the matching request code.
                    shadowOf(main).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
            }
        }
        return moved;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        // An explicit component wins; otherwise the package manager's default match names the
        // class. Null means nothing resolves or the class cannot be loaded.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        try {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : info != null ? info.activityInfo.name : null;
            return name == null ? null : (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public void tap(String text) throws Exception {
        // Search order: the latest showing dialog, then the top Activity's views, then a View
        // field of that name on the top Activity or its superclasses.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = null;
        if (dialog != null && dialog.isShowing()) {
            view = find(dialog.getWindow().getDecorView(), text);
        }
        if (view == null) {
            view = find(top().getWindow().getDecorView(), text);
        }
        if (view == null) {
            // Superclasses are walked too, so a View field declared in a base Activity class can
            // be tapped by its name; a field holding null lets the search go on.
            for (Class<?> type = top().getClass(); type != null && view == null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getName().equals(text) && View.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        view = (View) field.get(top());
                    }
                }
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing shows " + text);
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Only a shown TextView, buttons included, whose text matches exactly counts. The tree is
        // searched depth first and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void print(String text) {
        // Every printed line is kept in opened whatever echo is, so tests can check the lines
        // afterwards.
        opened.add(text);
        if (echo) {
            System.out.println(text);
        }
    }
}
