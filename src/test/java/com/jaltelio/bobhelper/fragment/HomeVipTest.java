/*
 * Tests the home and VIP tabs against a fresh local BobCoreServer for each configuration. It
 * covers the first-visit share reward, exchanging points for a link or a VIP term, the market and
 * normal layouts, invites and credit tasks. Each start replaces the server, so the device again
 * becomes user 100001, and points are checked on screen, in AppPrefs and in the server's user
 * record.
 */
package com.jaltelio.bobhelper.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltelio.bobcore.BobCoreServer;
import com.jaltelio.bobhelper.AppRunner;
import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.activity.MainActivity;
import com.jaltelio.bobhelper.prefs.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeVipTest {

    /**
     * Id of the first user on each fresh server; every start makes a new server and registers one
     * device, so this is always that device's user.
     */
    private static final long USER = 100001L;
    private final Context app = RuntimeEnvironment.getApplication();
    private BobCoreServer server;
    private MainActivity main;

    @After
    public void tearDown() {
        server.stop();
    }

    /** A new user on a server with this status and start points, at the home tab. */
    private ActivityController<MainActivity> start(int status, int points, boolean closePartook) throws Exception {
        // Any earlier server is stopped first, so a test may call start twice.
        if (server != null) {
            server.stop();
        }
        server = AppRunner.server(status, points);
        // The device id is built from status and points, so status 1 with 100 points gives
        // 86000000000021100 and each configuration is a new device.
        ActivityController<MainActivity> controller = AppRunner.startMain("8600000000002" + status + points);
        main = controller.get();
        // Without closing, the first-visit dialog stays up for the test to use.
        if (closePartook) {
            AppRunner.click(AppRunner.dialog().getWindow().getDecorView(), "取消");
        }
        return controller;
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int serverPoints() {
        return server.user(USER).getIntValue("mayPoint");
    }

    @Test
    public void firstVisitShareRewardsOnceThenAlreadyTaken() throws Exception {
        start(1, 0, false);
        assertTrue(AppRunner.dialogTexts().contains("获得38个棒棒糖"));
        AppRunner.click(AppRunner.dialog().getWindow().getDecorView(), "去分享");
        // The reward arrives through the server, so the loop waits for the home point text to read
        // 38.
        AppRunner.loop(() -> "38".equals(text(R.id.tv_home_point)));
        assertEquals("分享成功，恭喜获得38个棒棒糖", ShadowToast.getTextOfLatestToast());
        assertEquals(1, (int) AppPrefs.getShareCount(app));
        assertEquals(38, serverPoints());

        // The same user on a fresh install: the partook dialog again, and the reward is refused.
        AppPrefs.setShareCount(app, 0);
        // Same device and same server, so the app logs in again as user 100001.
        main = AppRunner.toMain(AppRunner.launch(true)).get();
        AppRunner.click(AppRunner.dialog().getWindow().getDecorView(), "去分享");
        AppRunner.loop(() -> AppRunner.dialogTexts().contains("您已经领取过分享奖励了"));
        assertEquals(1, (int) AppPrefs.getShareCount(app));
        assertEquals(38, serverPoints());
    }

    @Test
    public void exchangeWithLinkSpendsFiveAndSavesLink() throws Exception {
        start(1, 100, true);
        ((EditText) main.findViewById(R.id.tv_home_link)).setText("http://game.example/invite/abc");
        AppRunner.click(screen(), "兑换(5个棒棒糖)");
        AppRunner.loop(() -> AppRunner.dialogTexts().contains("兑换棒棒糖成功"));
        // 100 start points less the exchange price of 5 leave 95.
        assertEquals("95", text(R.id.tv_home_point));
        assertEquals("http://game.example/invite/abc", AppPrefs.getUrl(app));
        assertEquals(95, serverPoints());
    }

    @Test
    public void exchangeWithEmptyLinkOnlyToasts() throws Exception {
        start(1, 100, true);
        ((EditText) main.findViewById(R.id.tv_home_link)).setText("");
        AppRunner.click(screen(), "兑换(5个棒棒糖)");
        // The refusal is local, so fifty idle rounds show that no request or dialog follows.
        AppRunner.loop(() -> false, 50);
        assertEquals("专属邀请链接不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppRunner.dialogTexts());
        assertEquals(100, serverPoints());
    }

    @Test
    public void exchangeShortOfPointsToastsInMarketAndAsksInNormal() throws Exception {
        // Status 0 selects the market layout and 1 the normal one; with 0 points, the price of 5
        // is out of reach in both.
        start(0, 0, true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_market).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_home_normal).getVisibility());
        ((EditText) main.findViewById(R.id.tv_home_link)).setText("http://game.example/invite/abc");
        AppRunner.click(screen(), "兑换(5个棒棒糖)");
        assertEquals("棒棒糖不足,试试邀请好友吧", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppRunner.dialogTexts());

        start(1, 0, true);
        ((EditText) main.findViewById(R.id.tv_home_link)).setText("http://game.example/invite/abc");
        AppRunner.click(screen(), "兑换(5个棒棒糖)");
        assertTrue(AppRunner.dialogTexts().contains("您的棒棒糖不足，是否获取棒棒糖？"));
    }

    @Test
    public void vipSixMonthsCosts180AndEveryTabFollows() throws Exception {
        start(1, 200, true);
        main.findViewById(R.id.rb_main_vip).performClick();
        AppRunner.loop(() -> main.findViewById(R.id.rb_vip_6) != null);
        main.findViewById(R.id.rb_vip_6).performClick();
        // The six-month option costs 180, so 200 start points leave 20.
        assertEquals("180", text(R.id.tv_vip_need_point));
        ((EditText) main.findViewById(R.id.tv_vip_link)).setText("http://game.example/invite/vip");
        AppRunner.click(screen(), "兑换VIP");
        AppRunner.loop(() -> AppRunner.dialogTexts().contains("兑换VIP成功"));
        assertEquals(20, serverPoints());
        assertEquals("20", text(R.id.tv_vip_may_point));
        // The home tab, hidden but open, follows the point broadcast.
        assertEquals("20", text(R.id.tv_home_point));
    }

    @Test
    public void inviteSharesToQqAndReportsTheShare() throws Exception {
        start(1, 0, true);
        AppRunner.click(screen(), "邀请好友");
        AppRunner.loop(() -> AppRunner.dialogTexts().contains("QQ空间"));
        // Texts are matched exactly, so "QQ" does not pick the "QQ空间" button; the server records
        // this share as type 3.
        AppRunner.click(AppRunner.dialog().getWindow().getDecorView(), "QQ");
        AppRunner.loop(() -> "[3]".equals(server.user(USER).getString("shares")));
        // The share dialog closes once the share has been reported.
        AppRunner.loop(() -> AppRunner.dialog() == null);
    }

    @Test
    public void offersCreditTasksOnResume() throws Exception {
        ActivityController<MainActivity> controller = start(1, 10, true);
        AppRunner.click(screen(), "赚棒棒糖");
        // Stopping and restarting the activity runs the resume path that picks up credited tasks.
        controller.pause().stop();
        // Two tasks worth 30 and 20 are credited while the screen is stopped.
        server.creditTask(USER, "下载游戏", 30);
        server.creditTask(USER, "注册账号", 20);
        controller.restart().resume();
        // 10 start points plus 30 and 20 give 60, and the toast names the 50 earned.
        AppRunner.loop(() -> "60".equals(text(R.id.tv_home_point)));
        assertEquals("完成任务，获取50个棒棒糖", ShadowToast.getTextOfLatestToast());
        assertEquals(60, (int) AppPrefs.getPoint(app));
    }
}
