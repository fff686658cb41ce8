package com.jaltelio.bobhelper;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltelio.bobcore.BobCoreServer;
import com.jaltelio.bobhelper.activity.MainActivity;
import com.jaltelio.bobhelper.activity.SplashActivity;
import com.jaltelio.bobhelper.http.HttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a device would: the bob-core stand-in on this machine, the phone's part
 * (device id, the permission answer) and the main looper, and reads what the screens show.
 */
public final class AppRunner {

    /** Starts the stand-in and points the app's host setting at it. */
    public static BobCoreServer server(int status, int startPoints) throws IOException {
        BobCoreServer server = new BobCoreServer(status, startPoints);
        server.start();
        // The client is process-wide, so every later request of the app goes to this server.
        HttpClient.getInstance().setHost(server.getHost());
        return server;
    }

    public static void setDeviceId(String imei) {
        Context app = RuntimeEnvironment.getApplication();
        // The splash screen reads this IMEI, and the server keeps one user per IMEI, so each test
        // uses its own number.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    /** Launches the splash screen; the permission is asked and answered as the user would. */
    public static ActivityController<SplashActivity> launch(boolean allow) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Null when nothing was asked, such as when the permission was already granted by an
        // earlier launch in the same test.
        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        if (request != null) {
            // Takes the permission screen's intent off the queue, so toMain sees the splash's own
            // next start.
            shadowOf(splash.get()).getNextStartedActivity(); // the system's permission screen
            if (allow) {
                shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            }
            // Gives a single result, which fits a request for the one phone-state permission.
            splash.get().onRequestPermissionsResult(1, request.requestedPermissions, new int[] {
                    allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED });
        }
        return splash;
    }

    /** From the splash to the main screen: returns MainActivity once the splash has opened it. */
    public static ActivityController<MainActivity> toMain(ActivityController<SplashActivity> splash) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the intent out.
        loop(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        // A fixed 20 rounds, about 200 ms of looper time, let the main screen's first requests and
        // dialogs settle.
        loop(() -> false, 20);
        return main;
    }

    public static ActivityController<MainActivity> startMain(String imei) {
        setDeviceId(imei);
        return toMain(launch(true));
    }

    /** Runs the main looper, 10 ms of its clock at a time, until the condition holds. */
    public static void loop(BooleanSupplier until) {
        // 3000 rounds of 10 ms allow 30 s of looper time before failing.
        if (!loop(until, 3000)) {
            throw new AssertionError("condition not reached");
        }
    }

    public static boolean loop(BooleanSupplier until, int rounds) {
        for (int i = 0; i < rounds; i++) {
            if (until.getAsBoolean()) {
                return true;
            }
            // idleFor moves the looper's clock and runs what is due. The real 2 ms sleep lets
            // answers from the server's threads arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last check after the final round.
        return until.getAsBoolean();
    }

    /**
     * Taps the view showing this text or described by it (or the clickable view around it), a
     * visible one first.
     */
    public static void click(View root, String text) {
        // Hidden matches are only the fallback, for text in a view that is not visible right now.
        View view = find(root, text, true);
        view = view != null ? view : find(root, text, false);
        // The text must be found: a null view throws NullPointerException here.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Five rounds, 50 ms of looper time, let the work the click posted run.
        loop(() -> false, 5);
    }

    private static View find(View view, String text, boolean visibleOnly) {
        // A view that is not visible hides its whole subtree, so the search does not go into it.
        if (visibleOnly && view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match, not part of it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, visibleOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the dialog on screen, or "" when none is up. */
    public static String dialogTexts() {
        Dialog dialog = dialog();
        // Only the latest dialog is checked; an older one still showing is not seen.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** The dialog on screen, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible texts under a view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible and gone subtrees are skipped whole, so hidden text is never reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
