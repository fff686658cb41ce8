/*
 * Handles clicks on the VIP screen against state held on VIPFragment. order() hides the keyboard,
 * ignores taps while an order request is in flight and copies the entered link to the fragment. It
 * then compares the stored balance with the fragment's pointCost before starting the exchange. A
 * short balance gets a toast when the stored status is 0, or otherwise a confirm dialog leading to
 * the offer wall. invite() is guarded by inviteRunning, which startInvite sets and onFinish
 * clears.
 */
package com.jaltelio.bobhelper.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jaltelio.bobhelper.dialog.ConfirmDialog;
import com.jaltelio.bobhelper.dialog.QuestionDialog;
import com.jaltelio.bobhelper.prefs.AppPrefs;
import com.rongzhesl.DevInit;

public class VIPClickHandler {

    final VIPFragment fragment;

    public VIPClickHandler(VIPFragment fragment) {
        this.fragment = fragment;
    }

    public void showQuestion() {
        QuestionDialog questionDialog = new QuestionDialog(fragment.getContext());
        questionDialog.show();
    }

    public void order() {
        fragment.hideKeyboard();
        if (fragment.orderRunning) {
            Log.i("jason", "do order is running.");
        } else {
            fragment.inviteLink = fragment.binding.etVipLink.getText().toString();
            if (TextUtils.isEmpty(fragment.inviteLink)) {
                Toast.makeText(fragment.getContext(), "专属邀请链接不能为空", Toast.LENGTH_SHORT).show();
            } else if (AppPrefs.getPoint(fragment.getContext()) < fragment.pointCost) {
                // 棒棒糖不足
                if (AppPrefs.getStatus(fragment.getContext()) == 0) {
                    Toast.makeText(fragment.getContext(), "棒棒糖不足,试试邀请好友吧", Toast.LENGTH_SHORT).show();
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getContext(), "提示", "您的棒棒糖不足，是否获取棒棒糖？");
                    confirmDialog.setListener(new VIPDialogListener(this));
                    confirmDialog.show();
                }
            } else {
                fragment.startExchange();
            }
        }
    }

    public void showOffers() {
        DevInit.showOffers(fragment.getContext());
        fragment.offersShown = true;
    }

    public void invite() {
        if (fragment.inviteRunning) {
            Log.i("jason", "do invite is running.");
        } else {
            fragment.startInvite();
        }
    }
}
