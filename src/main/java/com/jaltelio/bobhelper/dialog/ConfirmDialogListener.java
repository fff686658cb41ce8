/*
 * Callbacks for the two confirm-dialog buttons, each given the clicked view.
 */
package com.jaltelio.bobhelper.dialog;

import android.view.View;

/**
 * 二次确认对话框
 */
public interface ConfirmDialogListener {
  void onFirstClick(View view);

  void onSecondClick(View view);
}
