/*
 * Drives the person tab, and the screens it opens, against a local BobCoreServer with status 1 and
 * no start points. Each test registers a new device through the splash, closes the dialog shown on
 * reaching the main screen and switches to the person tab. Rows are then tapped by their text, and
 * any screen they start is built from the captured intent, since Robolectric does not launch it by
 * itself. Checks cover what the user sees, AppPrefs and the server's user records.
 */
package com.jaltelio.bobhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltelio.bobcore.BobCoreServer;
import com.jaltelio.bobhelper.AppRunner;
import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.prefs.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private BobCoreServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.server(1, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The user of this device, at the person tab. */
    private void start(String imei) {
        main = AppRunner.startMain(imei);
        // Dismisses the dialog the home tab shows on arrival; the tests expect one to be up.
        AppRunner.click(AppRunner.dialog().getWindow().getDecorView(), "取消");
        main.get().findViewById(R.id.rb_main_person).performClick();
        // The person fragment is added on its first visit, so its views appear only after the
        // looper runs the transaction.
        AppRunner.loop(() -> main.get().findViewById(R.id.tv_person_id) != null);
    }

    /** Opens the screen that this person-tab row starts. */
    private <T extends BaseActivity> ActivityController<T> open(String row, Class<T> screen) {
        AppRunner.click(main.get().getWindow().getDecorView(), row);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private String submit(BOBActivity bob, String inviteId) {
        ((EditText) bob.findViewById(R.id.et_bob_id)).setText(inviteId);
        AppRunner.click(bob.getWindow().getDecorView(), "提交");
        // submitting turns false in onFinish for request 8. If the presenter refuses before
        // sending, it never turns true and the loop ends at once.
        AppRunner.loop(() -> !bob.submitting);
        return AppRunner.dialogTexts();
    }

    @Test
    public void personTabShowsIdSharesToQzoneAndShowsVersion() {
        start("860000000000051");
        // The first user on a fresh server gets id 100001, shown with a BOB prefix.
        assertEquals("BOB100001", ((TextView) main.get().findViewById(R.id.tv_person_id)).getText().toString());
        AppRunner.click(main.get().getWindow().getDecorView(), "分享给好友");
        AppRunner.loop(() -> AppRunner.dialogTexts().contains("QQ空间"));
        AppRunner.click(AppRunner.dialog().getWindow().getDecorView(), "QQ空间");
        // The server records sharing to this target as share type 4.
        AppRunner.loop(() -> "[4]".equals(server.user(100001L).getString("shares")));

        AppRunner.click(main.get().getWindow().getDecorView(), "版本信息");
        assertTrue(AppRunner.dialogTexts().contains("版本号：1.0.0"));
    }

    @Test
    public void inviteIdOfAnotherUserIsStoredAndNotSentTwice() {
        start("860000000000052");
        // A second device registers as user 100002, so 100001 is another user's ID to invite.
        start("860000000000053");
        BOBActivity bob = open("填写邀请人ID", BOBActivity.class).get();
        ((EditText) bob.findViewById(R.id.et_bob_id)).setText("100001");
        synchronized (server) {
            // A second tap while the first submission is on its way sends nothing.
            AppRunner.click(bob.getWindow().getDecorView(), "提交");
            AppRunner.click(bob.getWindow().getDecorView(), "提交");
        }
        AppRunner.loop(() -> !bob.submitting);
        // Fifty more rounds with no stop condition let any late response arrive before the checks.
        AppRunner.loop(() -> false, 50);
        assertTrue(AppRunner.dialogTexts().contains("邀请人ID提交成功"));
        assertEquals(100001L, (long) AppPrefs.getInviteId(app));
        assertEquals(100001L, server.user(100002L).getLongValue("inviteId"));

        AppRunner.dialog().dismiss();
        ((EditText) bob.findViewById(R.id.et_bob_id)).setText("100001");
        AppRunner.click(bob.getWindow().getDecorView(), "提交");
        // The stored ID makes the presenter refuse locally: a toast and no request, since
        // submitting stays false.
        assertEquals("邀请人ID只能提交一次", ShadowToast.getTextOfLatestToast());
        assertTrue(!bob.submitting);
    }

    @Test
    public void inviteIdEmptyOrUnknownIsRefused() {
        start("860000000000054");
        BOBActivity bob = open("填写邀请人ID", BOBActivity.class).get();
        // An empty ID is refused before sending, so no dialog appears.
        assertEquals("", submit(bob, ""));
        assertEquals("邀请人ID不能为空", ShadowToast.getTextOfLatestToast());

        assertTrue(submit(bob, "100009").contains("邀请人ID不存在"));
        // This device is the only user, 100001, so an unknown ID leaves both the stored ID and
        // that user's record unchanged.
        assertEquals(0L, (long) AppPrefs.getInviteId(app));
        assertEquals(null, server.user(100001L).get("inviteId"));
    }

    @Test
    public void strategyAndWebPageLoadTheirPageAndCloseOnBack() {
        start("860000000000055");
        StrategyActivity strategy = open("棒棒糖攻略", StrategyActivity.class).get();
        WebView page = strategy.findViewById(R.id.wv_strategy_pager);
        assertEquals("file:///android_asset/strategy.html", shadowOf(page).getLastLoadedUrl());
        // The client is called by hand with an in-page link, and the view then shows that URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/strategy.html#invite");
        assertEquals("file:///android_asset/strategy.html#invite", shadowOf(page).getLastLoadedUrl());
        AppRunner.click(strategy.getWindow().getDecorView(), "返回");
        assertTrue(strategy.isFinishing());

        Intent intent = new Intent(app, WebViewActivity.class).putExtra(WebViewActivity.EXTRA_URL, "http://127.0.0.1/help");
        // Built directly from an intent carrying EXTRA_URL, as a caller would start it.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/help", shadowOf((WebView) web.findViewById(R.id.wv_webview_pager)).getLastLoadedUrl());
        AppRunner.click(web.getWindow().getDecorView(), "返回");
        assertTrue(web.isFinishing());
    }

    @Test
    public void qqGroupWithoutQqToasts() {
        start("860000000000056");
        // With activity checks on, starting an intent that no installed app resolves throws, as it
        // would on a device without the needed app.
        shadowOf((Application) app).checkActivities(true);
        AppRunner.click(main.get().getWindow().getDecorView(), "加入QQ群");
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnMainClosesEveryOpenScreen() {
        start("860000000000057");
        BOBActivity bob = open("填写邀请人ID", BOBActivity.class).get();
        main.get().onBackPressed();
        // Finishing follows a broadcast delivered through the looper, so the test waits in a loop.
        AppRunner.loop(() -> bob.isFinishing() && main.get().isFinishing());
    }
}
