/*
 * Callbacks for the two buttons of the partook confirmation dialog, each given the clicked view.
 */
package com.jaltelio.bobhelper.dialog;

import android.view.View;

/**
 * 参与夺宝二次确认对话框
 */
public interface PartookDialogListener {
  void onFirstClick(View view);

  void onSecondClick(View view);
}
