/*
 * Runs the VIP exchange screen. The user picks a duration, enters an invite link and spends stored
 * points on a signed order request. The user can also share an invite, or open an offer wall whose
 * task rewards are fetched on return. Responses are routed by request code to handleResponse, and
 * onFinish clears the matching in-flight flag that VIPClickHandler checks. The balance lives in
 * AppPrefs, and each change made here is followed by a point-change broadcast. A receiver
 * registered from onResume to onPause turns that broadcast into onPoint, which refreshes the shown
 * balance.
 */
package com.jaltelio.bobhelper.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.api.BobApi;
import com.jaltelio.bobhelper.bean.ChannelInfo;
import com.jaltelio.bobhelper.bean.ChannelPointInfo;
import com.jaltelio.bobhelper.bean.DataResult;
import com.jaltelio.bobhelper.bean.ShareInfo;
import com.jaltelio.bobhelper.databinding.FragmentVipBinding;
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

public class VIPFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        ShareDialogListener, PointListener, UMShareListener {

    /**
     * Request codes whose responses show the share dialog, apply offer-wall rewards and show the
     * order result. Both handleResponse and onFinish switch on these values.
     */
    private static final int REQ_SHARE_MONITOR = 4;
    private static final int REQ_APPWALL_MONITOR = 7;
    private static final int REQ_VIP_ORDER = 14;

    boolean inviteRunning = false; // 当前有未完成的分享请求
    /**
     * Set when the offer wall is opened. The next onResume then fetches task rewards, and onFinish
     * of that fetch clears the flag, so each opening leads to one fetch.
     */
    boolean offersShown = false;
    boolean orderRunning = false; // 当前有未完成的VIP申请请求
    String inviteLink; // 用户输入的VIP激活URL
    FragmentVipBinding binding;
    /**
     * Points the selected duration costs: 120, 180 or 240. It is compared with the balance before
     * ordering and deducted after a successful order.
     */
    int pointCost;
    private PointReceiver pointReceiver; // 接收积分变化的广播
    private IntentFilter pointIntentFilter;
    /**
     * 0, 1 or 2 for the three radio options. It is sent with the order and signed with it.
     */
    private int durationIndex;

    public VIPFragment() {
        super(R.layout.fragment_vip);
    }

    @Override
    protected void bindViews(ViewDataBinding dataBinding) {
        binding = (FragmentVipBinding) dataBinding;
        // Hands the layout a click handler that reads and writes this fragment's package-private
        // fields.
        binding.setFragment(new VIPClickHandler(this));

        // Status 0 shows llVipMarket instead of llVipNormal. The click handlers use the same
        // status to choose a toast over the offer-wall dialog.
        if (AppPrefs.getStatus(getContext()) == 0) {
            binding.llVipNormal.setVisibility(View.GONE);
            binding.llVipMarket.setVisibility(View.VISIBLE);
        } else {
            binding.llVipNormal.setVisibility(View.VISIBLE);
            binding.llVipMarket.setVisibility(View.GONE);
        }

        binding.rgVipType.setOnCheckedChangeListener(this);
        // These defaults match the rb_vip_3 case of onCheckedChanged; the checked button is not
        // read here.
        pointCost = 120;
        durationIndex = 0;
        binding.tvVipNeedPoint.setText(String.valueOf(pointCost));
    }

    @Override
    protected void handleResponse(int requestCode, Map<String, List<String>> headers,
                                  DataResult result) {
        // Responses with any other request code are ignored.
        switch (requestCode) {
            case REQ_SHARE_MONITOR: {
                showShareDialog(headers, result);
                break;
            }
            case REQ_APPWALL_MONITOR: {
                showTaskReward(headers, result);
                break;
            }
            case REQ_VIP_ORDER: {
                showExchangeResult(headers, result);
                break;
            }
        }
    }

    @Override
    public void onFinish(HttpEntity entity) {
        // Clearing inviteRunning or orderRunning lets the next tap start a new request. Clearing
        // offersShown stops later resumes from fetching rewards again.
        switch (entity.getRequestCode()) {
            case REQ_SHARE_MONITOR: {
                inviteRunning = false;
                break;
            }
            case REQ_APPWALL_MONITOR: {
                offersShown = false;
                break;
            }
            case REQ_VIP_ORDER: {
                orderRunning = false;
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: rb_vip_12 sets cost 240 and index 2, and the label shows 240. An unlisted id
        // keeps the previous values but still refreshes the label.
        switch (checkedId) {
            case R.id.rb_vip_3: {
                pointCost = 120;
                durationIndex = 0;
                break;
            }
            case R.id.rb_vip_6: {
                pointCost = 180;
                durationIndex = 1;
                break;
            }
            case R.id.rb_vip_12: {
                pointCost = 240;
                durationIndex = 2;
                break;
            }
        }
        binding.tvVipNeedPoint.setText(String.valueOf(pointCost));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume. The null check covers a pause before any
        // resume has registered a receiver.
        if (pointReceiver != null) {
            getContext().unregisterReceiver(pointReceiver);
            Log.i("jason", "[" + toString() + "]unregister a point reciver.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance and the last link saved by a successful order are reloaded, since prefs may
        // have changed while the fragment was paused.
        binding.tvVipMayPoint.setText(String.valueOf(AppPrefs.getPoint(getContext())));
        binding.etVipLink.setText(AppPrefs.getUrl(getContext()));
        requestTaskPoints();
        // A new receiver is registered on each resume and unregistered on pause. Broadcast balance
        // updates therefore reach onPoint only while the fragment is resumed.
        pointReceiver = new PointReceiver(this);
        pointIntentFilter = new IntentFilter("com.sample.app.POINT");
        getContext().registerReceiver(pointReceiver, pointIntentFilter);
        Log.i("jason", "[" + toString() + "]register a point reciver.");
    }

    @Override
    public void onQzoneClick(View view, ShareInfo shareInfo) {
        // Both share targets report back through this fragment's onResult.
        ShareUtils.share(getActivity(), shareInfo, SHARE_MEDIA.QZONE, this);
    }

    @Override
    public void onQqClick(View view, ShareInfo shareInfo) {
        ShareUtils.share(getActivity(), shareInfo, SHARE_MEDIA.QQ, this);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // QQ maps to 3 and any other target, here only Qzone, maps to 4. The value is sent and
        // signed as the share type.
        int shareType = 4;
        if (share_media == SHARE_MEDIA.QQ) shareType = 3;
        requestInviteCallback(shareType);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onPoint() {
        // Reads the balance back from prefs, not from the broadcast, so it shows whatever was last
        // stored.
        binding.tvVipMayPoint.setText(String.valueOf(AppPrefs.getPoint(getContext())));
        Log.i("jason", "[" + toString() + "]point change, setting point.");
    }

    private void showShareDialog(Map<String, List<String>> responseHeaders, DataResult body) {
        // Code 1 means success: the data string is parsed as ShareInfo, and the dialog's buttons
        // route back to this fragment. Other codes show the server message.
        if (body.getCode() == 1) {
            ShareInfo shareInfo = JSON.parseObject(body.getData(), ShareInfo.class);
            ShareDialog shareDialog = new ShareDialog(getContext(), shareInfo);
            shareDialog.setListener(this);
            shareDialog.show();
        } else {
            new PromptDialog(getContext(), "提示", body.getMsg()).show();
        }
    }

    private void requestInviteCallback(int shareType) {
        // The same timestamp is signed and sent, so the request and its signature agree.
        Date now = DeviceUtils.getServerTime(getContext());
        String sign = SignUtils.signWithIdAndTime(shareType, now.getTime());
        BobApi.inviteCallback(shareType, sign, now.getTime(), this);
    }

    private void showTaskReward(Map<String, List<String>> responseHeaders, DataResult body) {
        if (body.getCode() == 1) {
            ChannelPointInfo channelPointInfo = JSON.parseObject(body.getData(),
                    ChannelPointInfo.class);
            // The server's mayPoint replaces the stored balance rather than being added to it. The
            // broadcast then refreshes registered point receivers, including this fragment's.
            AppPrefs.setPoint(getContext(), channelPointInfo.getPointInfo().getMayPoint());
            Intent intent = new Intent("com.sample.app.POINT");
            getContext().sendBroadcast(intent, "com.android.permission.RECV_POINT");

            // Sums each channel's task points for the toast; for example, channels worth 10 and 5
            // give 15. No toast appears when the list is null or empty.
            if (channelPointInfo.getChannelInfos() != null && channelPointInfo.getChannelInfos().size() > 0) {
                int points = 0;
                for (int i = 0; i < channelPointInfo.getChannelInfos().size(); i++) {
                    ChannelInfo channelInfo = channelPointInfo.getChannelInfos().get(i);
                    points += channelInfo.getTaskPoint();
                }
                Toast.makeText(getContext(), "完成任务，获取" + points + "个棒棒糖", Toast.LENGTH_SHORT).show();
            }

        } else {
            new PromptDialog(getContext(), "提示", body.getMsg(), false).show();
        }
    }

    final void startInvite() {
        // The flag is set before the request, so VIPClickHandler ignores further taps until
        // onFinish clears it.
        this.inviteRunning = true;
        BobApi.fetchInviteShareInfo(this);
    }

    final void startExchange() {
        // Link, duration index and timestamp are signed together, and the same values are sent
        // with the order.
        this.orderRunning = true;
        Date now = DeviceUtils.getServerTime(getContext());
        String sign = SignUtils.signWithKeyIdAndTime(inviteLink, durationIndex, now.getTime());
        BobApi.submitVipOrder(inviteLink, durationIndex, sign, now.getTime(), this);
    }

    private void showExchangeResult(Map<String, List<String>> responseHeaders, DataResult body) {
        if (body.getCode() == 1) {
            new PromptDialog(getContext(), "提示", "兑换VIP成功\n请注意查看每天棒棒糖是否领取成功", false).show();
            // The link is saved so onResume can restore it, and the cost is deducted locally. For
            // example, a balance of 300 after a 180-point order becomes 120, and the broadcast
            // updates the label.
            AppPrefs.setUrl(getContext(), inviteLink);
            AppPrefs.setPoint(getContext(), AppPrefs.getPoint(getContext()) - pointCost);
            Intent intent = new Intent("com.sample.app.POINT");
            getContext().sendBroadcast(intent, "com.android.permission.RECV_POINT");
        } else {
            new PromptDialog(getContext(), "提示", body.getMsg(), false).show();
        }
    }

    private void requestTaskPoints() {
        // offersShown is set by the offer-wall click paths and cleared by onFinish once this fetch
        // completes.
        if (offersShown) {
            BobApi.fetchChannelPointInfo(this);
        }
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the link field's window token to close the soft keyboard before an order is
        // checked.
        imm.hideSoftInputFromWindow(binding.etVipLink.getWindowToken(), 0);
    }
}
