/*
 * Callback fired after the icon dialog's close icon dismisses it.
 */
package com.jaltelio.bobhelper.dialog;

import android.view.View;

/**
 * 夺宝提示对话框
 */
public interface IndianaDialogListener {
  void onCloseClick(View view);
}
