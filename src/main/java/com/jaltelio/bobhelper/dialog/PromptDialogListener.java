/*
 * Callback run after the prompt dialog's close icon dismisses it.
 */
package com.jaltelio.bobhelper.dialog;

import android.view.View;

/**
 * 提示对话框
 */
public interface PromptDialogListener {
  void onCloseClick(View view);
}
