/*
 * Robolectric tests of the indiana tab and its draw records, run against a BobCoreServer on
 * 127.0.0.1. Each test calls start, which replaces the server with one given a status and starting
 * points, launches MainActivity, closes the launch dialog and opens the tab; tearDown stops the
 * last server start made. Tests click buttons by their text, wait with AppRunner.loop for the
 * screen to settle, and compare it with the user record the server returns. The record tests reach
 * RecordActivity through the intent MainActivity starts.
 */
package com.jaltelio.bobhelper.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextSwitcher;

import com.alibaba.fastjson.JSONObject;
import com.jaltelio.bobcore.BobCoreServer;
import com.jaltelio.bobhelper.AppRunner;
import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.activity.MainActivity;
import com.jaltelio.bobhelper.activity.RecordActivity;
import com.jaltelio.bobhelper.api.BobApi;
import com.jaltelio.bobhelper.http.HttpClient;
import com.jaltelio.bobhelper.http.HttpEntity;
import com.jaltelio.bobhelper.http.HttpListener;
import com.jaltelio.bobhelper.prefs.AppPrefs;
import com.jaltelio.bobhelper.util.SignUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndianaTest {

    /**
     * The id the server gives the first user it registers, since it counts from 100000 + 1; each
     * start makes a new server.
     */
    private static final long USER = 100001L;
    private final Context app = RuntimeEnvironment.getApplication();
    private BobCoreServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Set inside the wait condition in start; null until the tab has built its notice view.
     */
    private TextSwitcher notice;

    @After
    public void tearDown() {
        // Assumes the test called start; server is null before that.
        server.stop();
    }

    /** A new user with these points, at the indiana tab. */
    private void start(int status, int points) throws Exception {
        // A test may call start twice; the earlier server is stopped before its replacement is
        // made.
        if (server != null) {
            server.stop();
        }
        server = AppRunner.server(status, points);
        // The argument is a fixed prefix followed by status and points, e.g. start(1, 100) passes
        // "86000000000031100".
        controller = AppRunner.startMain("8600000000003" + status + points);
        main = controller.get();
        AppRunner.click(AppRunner.dialog().getWindow().getDecorView(), "取消");
        main.findViewById(R.id.rb_main_indiana).performClick();
        // The assignment inside the condition stores the switcher once it can be found.
        AppRunner.loop(() -> (notice = main.findViewById(R.id.avstv_indiana_notice)) != null);
    }

    /** The notice line: the texts its switcher holds. */
    private String notice() {
        // A TextSwitcher holds two TextViews; joining both gives a value that changes whichever
        // child took the new text.
        return ((TextView) notice.getChildAt(0)).getText() + "" + ((TextView) notice.getChildAt(1)).getText();
    }

    /**
     * Passes only after the text has switched at least once; the last text must read
     * 恭喜BOB100000抽中了 and at least one more character.
     */
    private void noticeChanges() {
        AppRunner.loop(() -> notice().startsWith("恭喜BOB"));
        String first = notice();
        AppRunner.loop(() -> !notice().equals(first));
        assertTrue(notice().matches("恭喜BOB100000抽中了.+"));
    }

    @Test
    public void noticeLineChangesOnItsTimer() throws Exception {
        start(1, 0);
        noticeChanges();
    }

    @Test
    public void drawSpinsToTheServersPositionAndPaysThePrize() throws Exception {
        start(1, 100);
        AppRunner.click(main.getWindow().getDecorView(), "夺宝\n(50个)");
        assertTrue(AppRunner.dialogTexts().contains("获得大奖的几率提升80%哦"));
        AppRunner.click(AppRunner.dialog().getWindow().getDecorView(), "去分享");
        assertTrue(AppRunner.loop(() -> AppRunner.dialogTexts().contains("获得奖励"), 10000));

        JSONObject user = server.user(USER);
        // The server inserts each draw at index 0, so index 0 is this draw; position runs from 0
        // to 11.
        int position = user.getJSONArray("draws").getJSONObject(0).getIntValue("position");
        // The server's own table: position 7, for example, leaves 100 - 50 + 38 = 88 points.
        int prize = position == 4 ? 68 : position == 7 ? 38 : position == 9 ? 18 : 0;
        assertEquals(100 - 50 + prize, user.getIntValue("mayPoint"));
        assertEquals(100 - 50 + prize, (int) AppPrefs.getPoint(app));
        assertEquals(String.valueOf(100 - 50 + prize),
                ((TextView) main.findViewById(R.id.tv_indiana_point)).getText().toString());
        // Only mobile/invite/callback adds to shares, so "[3]" is one callback of type 3; the
        // expected points hold no share reward.
        assertEquals("[3]", user.getString("shares"));
        // Icons count from 01, so position 4 looks up icon_indiana_05_02.
        int lit = app.getResources().getIdentifier(String.format("icon_indiana_%02d_02", position + 1),
                "mipmap", app.getPackageName());
        ImageView icon = AppRunner.dialog().findViewById(R.id.iv_indiana_dialog_icon);
        assertEquals(lit, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Only the prize's cell is left lit on the board.
        for (int i = 0; i < 12; i++) {
            ImageView cell = main.findViewById(app.getResources().getIdentifier(
                    String.format("iv_indiana_icon_%02d", i + 1), "id", app.getPackageName()));
            // For position 4, cell 05 must show icon_indiana_05_02 and cell 01 icon_indiana_01_01.
            assertEquals(app.getResources().getIdentifier(String.format("icon_indiana_%02d_0%d", i + 1, i == position ? 2 : 1),
                    "mipmap", app.getPackageName()), shadowOf(cell.getDrawable()).getCreatedFromResId());
        }
        // The notice goes on after the spin.
        noticeChanges();
    }

    @Test
    public void drawShortOfPointsToastsInMarketAndAsksInNormal() throws Exception {
        // Status 0 with no points must toast and open no dialog, so dialogTexts stays empty.
        start(0, 0);
        AppRunner.click(main.getWindow().getDecorView(), "夺宝\n(50个)");
        assertEquals("棒棒糖不足,试试邀请好友吧", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppRunner.dialogTexts());

        start(1, 0);
        AppRunner.click(main.getWindow().getDecorView(), "夺宝\n(50个)");
        assertTrue(AppRunner.dialogTexts().contains("您的棒棒糖不足，是否获取棒棒糖？"));
    }

    @Test
    public void leavingTheMainScreenMidSpinStopsBothTimers() throws Exception {
        start(1, 100);
        AppRunner.click(main.getWindow().getDecorView(), "夺宝\n(50个)");
        AppRunner.click(AppRunner.dialog().getWindow().getDecorView(), "去分享");
        TextView point = main.findViewById(R.id.tv_indiana_point);
        // Waits until the balance reads 100 - 50 = 50, with no prize added yet, before the screen
        // is left.
        AppRunner.loop(() -> "50".equals(point.getText().toString()));
        controller.pause().stop().destroy();
        // A condition that is never true makes loop run to its limit of 5; the result is ignored.
        AppRunner.loop(() -> false, 5);
        String last = notice();
        // Long enough for the notice to tick and for the spin to have ended.
        Thread.sleep(8500);
        AppRunner.loop(() -> false, 5);
        assertEquals(last, notice());
    }

    private RecordActivity openRecords() {
        AppRunner.click(main.getWindow().getDecorView(), "夺宝记录");
        // The Intent MainActivity started on the click; RecordActivity is built from it so it gets
        // the same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
    }

    @Test
    public void recordsPageByTwentyWithLoadingAndFinishFooters() throws Exception {
        // 25 draws at 50 points each need 1250 points, so none is refused.
        start(1, 25 * 50);
        int[] done = new int[1];
        HttpListener counter = new HttpListener() {
            public void onStart(HttpEntity entity) { }
            public void onFailure(HttpEntity entity) { }
            public void onSuccess(HttpEntity entity) { }
            public void onFinish(HttpEntity entity) { done[0]++; }
        };
        for (int i = 0; i < 25; i++) {
            long time = System.currentTimeMillis();
            // The server's check for mobile/user/indiana covers only the timestamp, so each call
            // is signed with its own time.
            BobApi.fetchIndianaResult(SignUtils.signWithTime(time), time, counter);
        }
        AppRunner.loop(() -> done[0] == 25);

        RecordActivity records = openRecords();
        ListView list = records.findViewById(R.id.lv_record_list);
        // The first page holds 20 of the 25 draws.
        AppRunner.loop(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        assertEquals(0, list.getFooterViewsCount());
        TextView row = list.getChildAt(0).findViewById(android.R.id.text1);
        int newest = server.user(USER).getJSONArray("draws").getJSONObject(0).getIntValue("position");
        // Rows number cells from 1, so a newest draw at position 3 must begin 第4格，获得.
        assertTrue(row.getText().toString().startsWith("第" + (newest + 1) + "格，获得"));

        // The server's handle takes this same monitor around dispatch, so requests made now wait
        // until the block ends.
        synchronized (server) {
            // The server answers nothing while this is held: the next page is still loading.
            list.setSelection(19);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(1, list.getFooterViewsCount());
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(AppRunner.texts(list).contains("正在加载…"));
        }
        // After release the second page returns rows 20 to 24 with hasMore 0, as 25 is not below
        // 25; 26 is 25 rows plus the footer.
        AppRunner.loop(() -> list.getAdapter().getCount() == 26);
        assertEquals(1, list.getFooterViewsCount());
        AppRunner.loop(() -> AppRunner.texts(list).contains("没有更多记录了"));
        assertTrue(!AppRunner.texts(list).contains("正在加载…"));

        // A later page that comes back empty leaves the rows shown.
        HttpEntity empty = new HttpEntity();
        empty.setRequestCode(10);
        // Shaped like the server's answers, data being a JSON string that holds recordList as a
        // further string; hasMore is 1 but the list is empty.
        empty.setResponseString("{\"code\":1,\"data\":\"{\\\"hasMore\\\":1,\\\"recordList\\\":\\\"[]\\\"}\"}");
        records.onSuccess(empty);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.tv_record_nothing).getVisibility());
    }

    @Test
    public void recordsShowEmptyViewOrTheServersRefusal() throws Exception {
        // A new user with no points has no draws, so the first page is empty.
        start(1, 0);
        RecordActivity records = openRecords();
        AppRunner.loop(() -> records.findViewById(R.id.tv_record_nothing).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, records.findViewById(R.id.lv_record_list).getVisibility());

        // No server session has this value, so the server refuses with code 1003 and a message
        // beginning 登录已失效.
        HttpClient.getInstance().setCookie("BOBSESSION=expired");
        openRecords();
        AppRunner.loop(() -> AppRunner.dialogTexts().contains("登录已失效"));
        assertNotEquals(null, AppRunner.dialog());
    }
}
