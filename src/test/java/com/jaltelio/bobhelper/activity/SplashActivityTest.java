/*
 * Checks the splash screen's start-up paths against a local BobCoreServer with status 1: a new
 * device registering, a known device logging in again, a refused permission, no network and a
 * login the server rejects. Progress is read from the HTTP client's cookie, the activity the
 * splash starts, its dialogs and what lands in AppPrefs.
 */
package com.jaltelio.bobhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.jaltelio.bobcore.BobCoreServer;
import com.jaltelio.bobhelper.AppRunner;
import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.http.HttpClient;
import com.jaltelio.bobhelper.prefs.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BobCoreServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppRunner.server(1, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String shown(Dialog dialog) {
        return AppRunner.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void newDeviceRegistersAndOpensMainAfterThreeSeconds() {
        // Compared against the cookie held before launch, so the wait ends only once a reply has
        // set a new cookie.
        String oldCookie = HttpClient.getInstance().getCookie();
        AppRunner.setDeviceId("860000000000011");
        ActivityController<SplashActivity> splash = AppRunner.launch(true);
        AppRunner.loop(() -> !Objects.equals(HttpClient.getInstance().getCookie(), oldCookie));
        // A session alone does not open the main screen; the splash waits on the looper clock.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // Three seconds of looper time release the delayed start of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The first user on a fresh server is 100001, and status 1 is the value the server was
        // started with.
        assertEquals(100001L, (long) AppPrefs.getUserId(app));
        assertEquals(0, (int) AppPrefs.getShareCount(app));
        assertEquals(1, (int) AppPrefs.getStatus(app));
    }

    @Test
    public void knownDeviceLogsInWithoutRegistering() {
        AppRunner.startMain("860000000000012");
        String firstCookie = HttpClient.getInstance().getCookie();

        // The same device id again: a fresh login gives a new cookie but the same user id, so no
        // second user was created.
        AppRunner.toMain(AppRunner.launch(true));
        assertNotEquals(firstCookie, HttpClient.getInstance().getCookie());
        assertEquals(100001L, (long) AppPrefs.getUserId(app));
        assertEquals(100001L, (long) AppPrefs.getMaxId(app));
    }

    @Test
    public void deniedPermissionPromptsAndClosingFinishes() {
        AppRunner.setDeviceId("860000000000013");
        ActivityController<SplashActivity> splash = AppRunner.launch(false);
        Dialog dialog = AppRunner.dialog();
        assertTrue(shown(dialog).contains("获取手机状态权限失败"));

        // Closing the prompt finishes the splash rather than retrying.
        dialog.findViewById(R.id.iv_prompt_dialog_close).performClick();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void noNetworkPromptsAndClosingFinishes() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network. The splash is built directly, skipping the permission step, and the
        // prompt is already up right after setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = AppRunner.dialog();
        assertTrue(shown(dialog).contains("网络连接失败"));

        dialog.findViewById(R.id.iv_prompt_dialog_close).performClick();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void serverRefusalShowsItsMessage() {
        // No device id: the login signature covers "null" while the form sends it empty.
        ActivityController<SplashActivity> splash = AppRunner.launch(true);
        AppRunner.loop(() -> AppRunner.dialog() != null);
        assertTrue(shown(AppRunner.dialog()).contains("签名错误"));
        // A refused login never opens the main screen.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
