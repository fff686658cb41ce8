/*
 * Handles clicks on the lottery screen. draw() needs at least 50 stored points, then shows a share
 * prompt whose second button asks IndianaFragment for a spin. A short balance gets a toast when
 * the stored status is 0, or otherwise a confirm dialog leading to the offer wall. The other
 * methods open the offer wall or the record screen.
 */
package com.jaltelio.bobhelper.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.jaltelio.bobhelper.activity.RecordActivity;
import com.jaltelio.bobhelper.dialog.ConfirmDialog;
import com.jaltelio.bobhelper.dialog.PartookDialog;
import com.jaltelio.bobhelper.prefs.AppPrefs;
import com.rongzhesl.DevInit;

public class IndianaClickHandler {

    final IndianaFragment fragment;

    public IndianaClickHandler(IndianaFragment fragment) {
        this.fragment = fragment;
    }

    public void draw() {
        // Example: 49 points takes the shortage branch and no spin is requested; 50 points shows
        // the prompt.
        if (AppPrefs.getPoint(fragment.getContext()) < 50) {
            // 棒棒糖不足
            if (AppPrefs.getStatus(fragment.getContext()) == 0) {
                Toast.makeText(fragment.getContext(), "棒棒糖不足,试试邀请好友吧", Toast.LENGTH_SHORT).show();
            } else {
                ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getContext(), "提示", "您的棒棒糖不足，是否获取棒棒糖？");
                confirmDialog.setListener(new IndianaDialogListener(this));
                confirmDialog.show();
            }
        } else {
            PartookDialog partookDialog = new PartookDialog(fragment.getContext(), "提示",
                    "分享软件到①个活跃的QQ群\n获得大奖的几率提升80%哦");
            partookDialog.setListener(new IndianaConfirmListener(this));
            partookDialog.show();
        }
    }

    public void showOffers() {
        DevInit.showOffers(fragment.getContext());
        fragment.offersShown = true;
    }

    public void showRecord() {
        Intent intent = new Intent(fragment.getContext(), RecordActivity.class);
        fragment.startActivity(intent);
    }
}
