/*
 * Shows a fixed layout under its own theme and holds no data, listener or click handling, so only
 * the base Dialog behaviour applies.
 */
package com.jaltelio.bobhelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jaltelio.bobhelper.R;

/**
 * 提问对话框
 */
public class QuestionDialog extends Dialog {

  public QuestionDialog(Context context) {
    super(context, R.style.dialog_question_theme);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_question);
  }

}
