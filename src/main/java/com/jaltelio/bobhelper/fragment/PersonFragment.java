/*
 * Profile screen that shows the user id and offers an invite share. requestShareInfo fetches share
 * info (code 4), and handleShareInfo opens a ShareDialog whose QQ or Qzone choice shares with this
 * fragment as listener. A share that finishes or is cancelled reports an invite callback typed 3
 * for QQ and 4 for any other platform. openQqGroup opens a QQ group link through a deep-link
 * intent and reports whether it could launch.
 */
package com.jaltelio.bobhelper.fragment;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.api.BobApi;
import com.jaltelio.bobhelper.bean.DataResult;
import com.jaltelio.bobhelper.bean.ShareInfo;
import com.jaltelio.bobhelper.databinding.FragmentPersonBinding;
import com.jaltelio.bobhelper.dialog.PromptDialog;
import com.jaltelio.bobhelper.dialog.ShareDialog;
import com.jaltelio.bobhelper.dialog.ShareDialogListener;
import com.jaltelio.bobhelper.prefs.AppPrefs;
import com.jaltelio.bobhelper.util.DeviceUtils;
import com.jaltelio.bobhelper.util.ShareUtils;
import com.jaltelio.bobhelper.util.SignUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class PersonFragment extends BaseFragment implements ShareDialogListener, UMShareListener {

    private FragmentPersonBinding binding;
    /**
     * Cleared at the end of handleShareInfo rather than in onFinish.
     */
    private boolean shareBusy = false;

    public PersonFragment() {
        super(R.layout.fragment_person);
    }

    @Override
    protected void bindViews(ViewDataBinding dataBinding) {
        binding = (FragmentPersonBinding) dataBinding;
        // The id comes from AppPrefs; for example, id 1024 shows as BOB1024.
        binding.tvPersonId.setText("BOB" + AppPrefs.getUserId(getContext()));
        binding.setFragment(new PersonClickHandler(this));
    }

    final void requestShareInfo() {
        if (!shareBusy) {
            shareBusy = true;
            BobApi.fetchInviteShareInfo(this);
        }
    }

    private void handleShareInfo(Map<String, List<String>> headers, DataResult result) {
        if (result.getCode() == 1) {
            ShareInfo info = JSON.parseObject(result.getData(), ShareInfo.class);
            ShareDialog dialog = new ShareDialog(getContext(), info);
            dialog.setListener(this);
            dialog.show();
        } else {
            new PromptDialog(getContext(), "提示", result.getMsg(), false).show();
        }
        // Cleared after either branch, so a new request can start once the reply is handled.
        shareBusy = false;
    }

    private void requestInviteCallback(int type) {
        Date date = DeviceUtils.getServerTime(getContext());
        BobApi.inviteCallback(type, SignUtils.signWithIdAndTime(type, date.getTime()), date.getTime(), this);
    }

    private void handleEmpty(Map<String, List<String>> headers, DataResult result) {

    }

    @Override
    protected void handleResponse(int requestCode, Map<String, List<String>> headers, DataResult result) {
        switch (requestCode) {
            case 4:
                handleShareInfo(headers, result);
                break;

            case 5:
                // Code 5 replies are taken in with no action.
                handleEmpty(headers, result);
                break;
        }
    }

    @Override
    public void onQzoneClick(View v, ShareInfo info) {
        ShareUtils.share(getActivity(), info, SHARE_MEDIA.QZONE, this);
    }

    public boolean openQqGroup(String key) {
        Intent intent = new Intent();
        // key is appended as is to a parameter that is already percent-encoded.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // If no app can take the intent, for example when nothing handles the scheme, the
            // catch returns false instead of throwing.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onQqClick(View v, ShareInfo info) {
        ShareUtils.share(getActivity(), info, SHARE_MEDIA.QQ, this);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // A cancelled share reports the same invite callback as a completed one.
        requestInviteCallback(platform == SHARE_MEDIA.QQ ? 3 : 4);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        requestInviteCallback(platform == SHARE_MEDIA.QQ ? 3 : 4);
    }
}
