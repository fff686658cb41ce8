/*
 * Home screen for sharing the app to QQ or Qzone, collecting points and exchanging an invite link
 * for a reward. Requests go through BobApi with this fragment as listener, and replies reach
 * handleResponse by code: 4 share info, 7 task points, 11 QQ share info, 12 share reward, 13
 * exchange. onFinish clears the busy flag tied to codes 4, 7, 11 and 13. Points live in AppPrefs,
 * and each change made here is followed by a point broadcast. The PointReceiver, registered from
 * onResume to onPause, turns that broadcast into onPoint, which refreshes the shown total.
 */
package com.jaltelio.bobhelper.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.api.BobApi;
import com.jaltelio.bobhelper.bean.ChannelInfo;
import com.jaltelio.bobhelper.bean.ChannelPointInfo;
import com.jaltelio.bobhelper.bean.DataResult;
import com.jaltelio.bobhelper.bean.ShareInfo;
import com.jaltelio.bobhelper.databinding.FragmentHomeBinding;
import com.jaltelio.bobhelper.dialog.PartookDialog;
import com.jaltelio.bobhelper.dialog.PartookDialogListener;
import com.jaltelio.bobhelper.dialog.PromptDialog;
import com.jaltelio.bobhelper.dialog.ShareDialog;
import com.jaltelio.bobhelper.dialog.ShareDialogListener;
import com.jaltelio.bobhelper.http.HttpEntity;
import com.jaltelio.bobhelper.prefs.AppPrefs;
import com.jaltelio.bobhelper.receiver.PointListener;
import com.jaltelio.bobhelper.receiver.PointReceiver;
import com.jaltelio.bobhelper.util.DeviceUtils;
import com.jaltelio.bobhelper.util.ShareUtils;
import com.jaltelio.bobhelper.util.SignUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements
        PartookDialogListener,
        ShareDialogListener,
        PointListener,
        UMShareListener {

    /**
     * Link that startExchange signs and submits; after a successful exchange it is saved as the
     * stored URL and shown in etHomeLink on the next onResume.
     */
    String inviteLink;
    private PointReceiver pointReceiver;
    private IntentFilter pointFilter;
    /**
     * Stops repeated share-info requests; set by startInvite and requestPartookShare, and cleared
     * in onFinish for codes 4 and 11.
     */
    boolean shareRequested = false;
    /**
     * Gates requestTaskPoints; onFinish for code 7 clears it.
     */
    boolean offersShown = false;
    /**
     * Set when an exchange order is sent, cleared in onFinish for code 13.
     */
    boolean orderRunning = false;
    /**
     * Same binding the base class holds, cast to the generated type in bindViews.
     */
    FragmentHomeBinding binding;

    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    @Override
    public void onFirstClick(View v) {

    }

    @Override
    public void onSecondClick(View v) {
        // The second button of the auto-shown PartookDialog starts the share-info request, one at
        // a time.
        requestPartookShare();
    }

    @Override
    public void onQzoneClick(View v, ShareInfo info) {
        ShareUtils.share(getActivity(), info, SHARE_MEDIA.QZONE, this);
    }

    @Override
    public void onQqClick(View v, ShareInfo info) {
        ShareUtils.share(getActivity(), info, SHARE_MEDIA.QQ, this);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // QQ is reported as type 3 and any other platform, here Qzone, as type 4.
        requestInviteCallback(platform == SHARE_MEDIA.QQ ? 3 : 4);
    }

    private void requestInviteCallback(int type) {
        // One Date supplies both the signed time and the time sent, so the signature and the
        // parameter match.
        Date date = DeviceUtils.getServerTime(getContext());
        BobApi.inviteCallback(type, SignUtils.signWithIdAndTime(type, date.getTime()), date.getTime(), this);
    }

    private void handleExchange(Map<String, List<String>> headers, DataResult result) {
        // Code 1 is success: the link is stored, 5 points are taken off the local total and the
        // broadcast refreshes the display. Any other code only shows the server message.
        if (result.getCode() == 1) {
            new PromptDialog(getContext(), "提示", "兑换棒棒糖成功\n请在30秒后，重新启动球球大作战\n查看棒棒糖是否领取成功", false).show();
            AppPrefs.setUrl(getContext(), inviteLink);
            // Example: a stored total of 12 becomes 7.
            AppPrefs.setPoint(getContext(), AppPrefs.getPoint(getContext()) - 5);
            Intent intent = new Intent("com.sample.app.POINT");
            getContext().sendBroadcast(intent, "com.android.permission.RECV_POINT");
        } else {
            new PromptDialog(getContext(), "提示", result.getMsg(), false).show();
        }
    }


    @Override
    protected void bindViews(ViewDataBinding dataBinding) {
        // The cast is needed because the base class only knows ViewDataBinding, while
        // fragment_home generates FragmentHomeBinding.
        binding = (FragmentHomeBinding) dataBinding;
        binding.setFragment(new HomeClickHandler(this));
        //市场版隐藏兑换部分
        if (AppPrefs.getStatus(getContext()) == 0) {
            binding.llHomeNormal.setVisibility(View.GONE);
            binding.llHomeMarket.setVisibility(View.VISIBLE);
            binding.ivHomeHint.setImageResource(R.mipmap.icon_home_market_hint);
        } else {
            binding.llHomeNormal.setVisibility(View.VISIBLE);
            binding.llHomeMarket.setVisibility(View.GONE);
            binding.ivHomeHint.setImageResource(R.mipmap.icon_home_hint);
        }
        //自动弹出分享窗口
        if (AppPrefs.getShareCount(getContext()) == 0) {
            PartookDialog dialog = new PartookDialog(getContext(), "提示", "分享软件到①个活跃的QQ群\n获得38个棒棒糖");
            dialog.setListener(this);
            dialog.show();
        }

    }


    private void handleShareReward(Map<String, List<String>> headers, DataResult result) {
        if (result.getCode() == 1) {
            // data holds the reward as a decimal string, and Integer.parseInt throws if it is not
            // one. The reward is added to the stored total, so 38 on top of 10 gives 48.
            int point = Integer.parseInt(result.getData());
            Toast.makeText(getContext(), "分享成功，恭喜获得38个棒棒糖", Toast.LENGTH_SHORT).show();
            AppPrefs.setShareCount(getContext(), 1);
            AppPrefs.setPoint(getContext(), point + AppPrefs.getPoint(getContext()));
            Intent intent = new Intent("com.sample.app.POINT");
            getContext().sendBroadcast(intent, "com.android.permission.RECV_POINT");
        } else if (result.getCode() == 1006) {
            AppPrefs.setShareCount(getContext(), 1);
            new PromptDialog(getContext(), "提示", result.getMsg(), false).show();
        } else {
            new PromptDialog(getContext(), "提示", result.getMsg(), false).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters only once onResume has created a receiver; each resume registers a new one,
        // so the two calls pair up per resume and pause.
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
        binding.tvHomePoint.setText(String.valueOf(AppPrefs.getPoint(getContext())));
        binding.etHomeLink.setText(AppPrefs.getUrl(getContext()));
        // This only fetches when offersShown is set. The reply comes back as code 7, whose
        // onFinish clears it.
        requestTaskPoints();
        pointReceiver = new PointReceiver(this);
        pointFilter = new IntentFilter("com.sample.app.POINT");
        getContext().registerReceiver(pointReceiver, pointFilter);
        Log.i("tester", "[" + this.toString() + "]register a point reciver.");
    }

    final void startInvite() {
        // Sets the flag without checking it, so it blocks requestPartookShare until onFinish
        // clears it but does not block itself.
        shareRequested = true;
        BobApi.fetchInviteShareInfo(this);
    }

    private void handleShareInfo(Map<String, List<String>> headers, DataResult result) {
        // On success data is a ShareInfo in JSON; the ShareDialog passes it back through onQqClick
        // or onQzoneClick.
        if (result.getCode() == 1) {
            ShareInfo info = JSON.parseObject(result.getData(), ShareInfo.class);
            ShareDialog dialog = new ShareDialog(getContext(), info);
            dialog.setListener(this);
            dialog.show();
        } else {
            new PromptDialog(getContext(), "提示", result.getMsg()).show();
        }
    }

    final void requestPartookShare() {
        // Ignores the call while an earlier share-info request is still open.
        if (!shareRequested) {
            shareRequested = true;
            BobApi.fetchInviteShareInfoByType(this);
        }
    }

    @Override
    public void onPoint() {
        // Called through PointReceiver on each point broadcast; it only reads AppPrefs, since the
        // sender has already written the new total.
        binding.tvHomePoint.setText(String.valueOf(AppPrefs.getPoint(getContext())));
        Log.i("tester", "[" + this.toString() + "]point change, setting point.");
    }

    @Override
    public void onFinish(HttpEntity result) {
        int id = result.getRequestCode();
        // Releases the in-flight flag owned by each request code; code 12 has none.
        switch (id) {
            case 4:
                shareRequested = false;
                break;

            case 7:
                offersShown = false;
                break;

            case 11:
                shareRequested = false;
                break;

            case 13:
                orderRunning = false;
                break;
        }
    }

    final void startExchange() {
        orderRunning = true;
        Date date = DeviceUtils.getServerTime(getContext());
        // The signature covers inviteLink and the server time, and both are sent with the order.
        String sign = SignUtils.signWithSecret(inviteLink, date.getTime());
        BobApi.submitOrder(inviteLink, sign, date.getTime(), this);
    }

    private void handleQqShare(Map<String, List<String>> headers, DataResult result) {
        // Shares to QQ without a dialog; HomeShareListener gets the outcome instead of this
        // fragment.
        if (result.getCode() == 1) {
            ShareInfo info = JSON.parseObject(result.getData(), ShareInfo.class);
            ShareUtils.share(getActivity(), info, SHARE_MEDIA.QQ, new HomeShareListener(this));
        } else {
            new PromptDialog(getContext(), "提示", result.getMsg(), false).show();
        }
    }

    final void requestShareReward() {
        Date date = DeviceUtils.getServerTime(getContext());
        // Type 3 is fixed here, the same value requestInviteCallback uses for QQ.
        String sign = SignUtils.signWithIdAndTime(3, date.getTime());
        BobApi.shareInvite(3, sign, date.getTime(), this);
    }

    private void handleTaskPoints(Map<String, List<String>> headers, DataResult result) {
        if (result.getCode() == 1) {
            ChannelPointInfo cpi = JSON.parseObject(result.getData(), ChannelPointInfo.class);
            // The server's may-point value replaces the stored total rather than being added to
            // it.
            AppPrefs.setPoint(getContext(), cpi.getPointInfo().getMayPoint());
            Intent intent = new Intent("com.sample.app.POINT");
            getContext().sendBroadcast(intent, "com.android.permission.RECV_POINT");
            // The toast sums taskPoint over all returned channels, so channels worth 10 and 20
            // show 30. A null or empty list skips the toast, but the total is still updated.
            if (cpi.getChannelInfos() != null && (cpi.getChannelInfos().size() > 0)) {
                int points = 0;
                for (ChannelInfo info : cpi.getChannelInfos()) {
                    points += info.getTaskPoint();
                }
                Toast.makeText(getContext(), "完成任务，获取" + points + "个棒棒糖", Toast.LENGTH_SHORT).show();
            }
        } else {
            new PromptDialog(getContext(), "提示", result.getMsg(), false).show();
        }
    }

    private void requestTaskPoints() {
        if (offersShown) {
            BobApi.fetchChannelPointInfo(this);
        }
    }

    @Override
    protected void handleResponse(int requestCode, Map<String, List<String>> headers, DataResult result) {
        // Only successful requests reach this method; codes other than these five are ignored.
        switch (requestCode) {
            case 4:
                handleShareInfo(headers, result);
                break;
            case 7:
                handleTaskPoints(headers, result);
                break;
            case 11:
                handleQqShare(headers, result);
                break;
            case 12:
                handleShareReward(headers, result);
                break;
            case 13:
                handleExchange(headers, result);
                break;
        }
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token of etHomeLink names the window whose soft keyboard is closed.
        imm.hideSoftInputFromWindow(binding.etHomeLink.getWindowToken(), 0);
    }

}
