/*
 * Lucky-draw screen: a completed QQ share triggers a draw whose result changes the stored points
 * and runs an animation over twelve point icons. requestSpin fetches share info (code 4),
 * handleShare opens a QQ share with this fragment as listener, and onResult asks for the draw
 * result (code 9) and sends an invite callback. handleSpin takes off 50 points, credits a prize
 * for results 4, 7 and 9, and starts a 100 ms timer that drives IndianaAnimHandler. A separate
 * two-second notice timer runs from bindViews until onDestroyView. The shown total is refreshed
 * from AppPrefs on resume and on each point broadcast.
 */
package com.jaltelio.bobhelper.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.api.BobApi;
import com.jaltelio.bobhelper.bean.ChannelPointInfo;
import com.jaltelio.bobhelper.bean.DataResult;
import com.jaltelio.bobhelper.bean.ShareInfo;
import com.jaltelio.bobhelper.databinding.FragmentIndianaBinding;
import com.jaltelio.bobhelper.dialog.PromptDialog;
import com.jaltelio.bobhelper.http.HttpEntity;
import com.jaltelio.bobhelper.prefs.AppPrefs;
import com.jaltelio.bobhelper.receiver.PointListener;
import com.jaltelio.bobhelper.receiver.PointReceiver;
import com.jaltelio.bobhelper.util.DeviceUtils;
import com.jaltelio.bobhelper.util.ShareUtils;
import com.jaltelio.bobhelper.util.SignUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class IndianaFragment extends BaseFragment implements PointListener, UMShareListener {
    /**
     * Set when onResult asks for the draw result, cleared in onFinish for code 9.
     */
    boolean spinning = false;
    private PointReceiver pointReceiver;
    private IntentFilter pointFilter;
    /**
     * Built for each successful draw with the winning index, replacing the previous one.
     */
    IndianaAnimHandler animator;
    IndianaNoticeHandler noticeHandler;
    /**
     * Stops repeated share-info requests from requestSpin until onFinish for code 4.
     */
    private boolean spinRequested = false;
    /**
     * The twelve icons in layout order, with index 0 being ivIndianaIcon01.
     */
    List<ImageView> pointImages;
    /**
     * A new Timer is made for each successful draw; onDestroyView cancels only the latest.
     */
    Timer spinTimer;
    private Timer noticeTimer;
    /**
     * Gates requestTaskPoints; onFinish for code 7 clears it.
     */
    boolean offersShown = false;
    FragmentIndianaBinding binding;

    public IndianaFragment() {
        super(R.layout.fragment_indiana);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // The server time is both signed and sent with the result request; the invite callback is
        // reported as type 3.
        spinning = true;
        Date date = DeviceUtils.getServerTime(getContext());
        BobApi.fetchIndianaResult(SignUtils.signWithTime(date.getTime()), date.getTime(), this);
        requestInviteCallback();
    }

    @Override
    protected void bindViews(ViewDataBinding dataBinding) {
        binding = (FragmentIndianaBinding) dataBinding;

        binding.setFragment(new IndianaClickHandler(this));
        //市场版隐藏提示和部分内容
        if (AppPrefs.getStatus(getContext()) == 0) {
            binding.llIndianaNormal.setVisibility(View.GONE);
            binding.llIndianaMarket.setVisibility(View.VISIBLE);
        } else {
            binding.llIndianaNormal.setVisibility(View.VISIBLE);
            binding.llIndianaMarket.setVisibility(View.GONE);
        }
        //初始化图片队列
        pointImages = new ArrayList<>();
        pointImages.add(binding.ivIndianaIcon01);
        pointImages.add(binding.ivIndianaIcon02);
        pointImages.add(binding.ivIndianaIcon03);
        pointImages.add(binding.ivIndianaIcon04);
        pointImages.add(binding.ivIndianaIcon05);
        pointImages.add(binding.ivIndianaIcon06);
        pointImages.add(binding.ivIndianaIcon07);
        pointImages.add(binding.ivIndianaIcon08);
        pointImages.add(binding.ivIndianaIcon09);
        pointImages.add(binding.ivIndianaIcon10);
        pointImages.add(binding.ivIndianaIcon11);
        pointImages.add(binding.ivIndianaIcon12);
        // java.util.Timer runs IndianaNoticeTask on its own background thread, first at once and
        // then every 2000 ms.
        noticeTimer = new Timer();
        noticeHandler = new IndianaNoticeHandler(this);
        noticeTimer.scheduleAtFixedRate(new IndianaNoticeTask(this), 0, 1000 * 2);

    }

    @Override
    protected void handleResponse(int requestCode, Map<String, List<String>> headers, DataResult result) {
        // Only successful requests reach this method; codes other than 9, 7 and 4 are ignored.
        switch (requestCode) {
            case 9:
                handleSpin(headers, result);
                break;

            case 7:
                handlePointInfo(headers, result);
                break;

            case 4:
                handleShare(headers, result);
                break;
        }
    }

    private void handleSpin(Map<String, List<String>> headers, DataResult result) {
        if (result.getCode() == 1) {
            // data is the winning index as a decimal string, and Integer.parseInt throws if it is
            // not one.
            int which = Integer.parseInt(result.getData());

            //此处启动摇奖定时器
            spinTimer = new Timer();
            animator = new IndianaAnimHandler(this, which);
            // Ticks every 100 ms, starting at once.
            spinTimer.scheduleAtFixedRate(new IndianaTickTask(this), 0, 1000 / 10);
            //得到结果之后减50
            AppPrefs.setPoint(getContext(), AppPrefs.getPoint(getContext()) - 50);
            // The display is set after the deduction but before the prize, so it shows the middle
            // total. Example: 120 shows 70, and with index 4 the stored value ends at 138.
            binding.tvIndianaPoint.setText(String.valueOf(AppPrefs.getPoint(getContext())));
            // Only indexes 4, 7 and 9 carry a prize (68, 38 and 18 points); any other index just
            // loses the 50.
            if (which == 4) {
                AppPrefs.setPoint(getContext(), AppPrefs.getPoint(getContext()) + 68);
            } else if (which == 7) {
                AppPrefs.setPoint(getContext(), AppPrefs.getPoint(getContext()) + 38);
            } else if (which == 9) {
                AppPrefs.setPoint(getContext(), AppPrefs.getPoint(getContext()) + 18);
            }
        } else {
            new PromptDialog(getContext(), "提示", result.getMsg(), false).show();
        }

    }

    @Override
    public void onFinish(HttpEntity result) {
        // Releases the flag owned by each request code.
        switch (result.getRequestCode()) {
            case 9:
                spinning = false;
                break;

            case 7:
                offersShown = false;
                break;

            case 4:
                spinRequested = false;
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Timer.cancel drops the timer's scheduled tasks, so no further notice or tick runs after
        // the view is gone.
        noticeTimer.cancel();
        if (spinTimer != null) {
            spinTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters only once onResume has created a receiver; each resume registers a new one.
        if (pointReceiver != null) {
            getContext().unregisterReceiver(pointReceiver);
            Log.i("tester", "[" + this.toString() + "]unregister a point reciver.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, since points may change while paused and no receiver is
        // listening then.
        binding.tvIndianaPoint.setText(String.valueOf(AppPrefs.getPoint(getContext())));
        requestTaskPoints();
        pointReceiver = new PointReceiver(this);
        pointFilter = new IntentFilter("com.sample.app.POINT");
        getContext().registerReceiver(pointReceiver, pointFilter);
        Log.i("tester", "[" + this.toString() + "]register a point reciver.");
    }

    final void requestSpin() {
        // Repeated taps are dropped while a share-info request is still open.
        if (!spinRequested) {
            spinRequested = true;
            BobApi.fetchInviteShareInfo(this);
        }
    }

    private void handleShare(Map<String, List<String>> headers, DataResult result) {
        if (result.getCode() == 1) {
            ShareInfo info = JSON.parseObject(result.getData(), ShareInfo.class);
            // With this fragment as listener, a completed share lands in onResult and starts the
            // draw.
            ShareUtils.share(getActivity(), info, SHARE_MEDIA.QQ, this);
        } else {
            new PromptDialog(getContext(), "提示", result.getMsg(), false).show();
        }
    }

    private void requestTaskPoints() {
        if (offersShown) {
            BobApi.fetchChannelPointInfo(this);
        }
    }

    private void handlePointInfo(Map<String, List<String>> headers, DataResult result) {
        if (result.getCode() == 1) {
            ChannelPointInfo cpi = JSON.parseObject(result.getData(), ChannelPointInfo.class);
            // The server's may-point value replaces the stored total rather than being added to
            // it.
            AppPrefs.setPoint(getContext(), cpi.getPointInfo().getMayPoint());
            Intent intent = new Intent("com.sample.app.POINT");
            getContext().sendBroadcast(intent, "com.android.permission.RECV_POINT");
        } else {
            new PromptDialog(getContext(), "提示", result.getMsg(), false).show();
        }
    }

    private void requestInviteCallback() {
        Date date = DeviceUtils.getServerTime(getContext());
        // Type 3, with the server time as the signed input.
        String sign = SignUtils.signWithIdAndTime(3, date.getTime());
        BobApi.inviteCallback(3, sign, date.getTime(), this);
    }

    @Override
    public void onPoint() {
        // Called through PointReceiver; the sender has already written the new total to AppPrefs.
        binding.tvIndianaPoint.setText(String.valueOf(AppPrefs.getPoint(getContext())));
        Log.i("tester", "[" + this.toString() + "]point change, setting point.");
    }

}
