/*
 * Callbacks for the two share targets, each given the clicked view and the dialog's ShareInfo.
 */
package com.jaltelio.bobhelper.dialog;

import android.view.View;

import com.jaltelio.bobhelper.bean.ShareInfo;

/**
 * 分享对话框
 */
public interface ShareDialogListener {
  void onQzoneClick(View view, ShareInfo shareInfo);

  void onQqClick(View view, ShareInfo shareInfo);
}
