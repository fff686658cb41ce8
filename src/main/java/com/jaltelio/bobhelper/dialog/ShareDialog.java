/*
 * Shows a panel with two share targets and a cancel button for a ShareInfo given at construction.
 * The panel plays an enter animation when the dialog is created and an exit animation before it
 * closes. The actual dismiss comes from ShareDialogAnimationListener and DismissRunnable once the
 * exit animation ends. A target click first hands the ShareInfo to the optional listener and then
 * starts the exit. The back and search keys are swallowed, so those keys cannot close the dialog.
 */
package com.jaltelio.bobhelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.bean.ShareInfo;

/**
 * 分享对话框
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
  private ShareInfo shareInfo;
  private LinearLayout wrapLayout;
  private LinearLayout qzoneLayout;
  private LinearLayout qqLayout;
  private Button cancelButton;
  private ShareDialogListener listener;

  public void setListener(ShareDialogListener listener) {
    this.listener = listener;
  }

  public ShareDialog(Context context, ShareInfo shareInfo) {
    super(context, R.style.dialog_share_theme);
    this.shareInfo = shareInfo;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_share);
    initViews();
    bindListeners();
  }

  private void initViews() {
    wrapLayout = (LinearLayout) findViewById(R.id.ll_dialog_share_wrap);
    qzoneLayout = (LinearLayout) findViewById(R.id.ll_dialog_share_qzone);
    qqLayout = (LinearLayout) findViewById(R.id.ll_dialog_share_qq);
    cancelButton = (Button) findViewById(R.id.btn_dialog_share_cancel);
  }

  private void bindListeners() {
    qzoneLayout.setOnClickListener(this);
    qqLayout.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    // The enter animation starts here, after initViews, because wrapLayout is only found there.
    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter_anim);
    wrapLayout.startAnimation(animation);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_dialog_share_qzone:
        handleQzoneClick(v);
        break;
      case R.id.ll_dialog_share_qq:
        handleQqClick(v);
        break;
      case R.id.btn_dialog_share_cancel:
        handleCancel();
        break;
      default:
        break;
    }
  }

  /**
   * The listener gets the view and the ShareInfo before the exit animation starts, so it runs
   * while the dialog is still showing.
   */
  private void handleQqClick(View view) {
    if (listener != null) {
      listener.onQqClick(view, shareInfo);
    }
    dismissWithAnimation();
  }

  private void handleQzoneClick(View view) {
    if (listener != null) {
      listener.onQzoneClick(view, shareInfo);
    }
    dismissWithAnimation();
  }

  /**
   * 取消按钮
   */
  private void handleCancel() {
    dismissWithAnimation();
  }

  /**
   * Each call loads a fresh exit animation. The listener set just after startAnimation is still in
   * time, because the animation only begins on a later drawn frame, and its end posts the real
   * dismiss.
   */
  private void dismissWithAnimation() {
    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_exit_anim);
    wrapLayout.startAnimation(animation);
    animation.setAnimationListener(new ShareDialogAnimationListener(this));
  }

  /**
   * 覆盖返回键退出 This method is called when a key in the keyboard is pressed.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Unlike PromptDialog, this check has no cancelable flag: the first back press and any search
    // press are always consumed.
    if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        || keyCode == KeyEvent.KEYCODE_SEARCH) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

}
