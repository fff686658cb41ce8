/*
 * Shows a two-button confirmation dialog with a title and body text given at construction.
 * onCreate inflates the layout, then finds the views, fills in the text and wires the clicks, in
 * that order, because each step uses fields that the step before it set. Either button closes the
 * dialog and then tells the optional listener which button was pressed.
 */
package com.jaltelio.bobhelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltelio.bobhelper.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
  private String title;
  private String content;
  private TextView titleView;
  private TextView contentView;
  private Button firstButton;
  private Button secondButton;
  private ConfirmDialogListener listener;

  /**
   * The listener is read at click time, so it may be set or replaced any time before a press. Left
   * null, a press only closes the dialog.
   */
  public void setListener(ConfirmDialogListener listener) {
    this.listener = listener;
  }

  public ConfirmDialog(Context context, String title, String content) {
    super(context, R.style.dialog_confirm_theme);
    this.title = title;
    this.content = content;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_confirm);
    initViews();
    fillData();
    bindListeners();
  }

  private void initViews() {
    titleView = (TextView) findViewById(R.id.tv_confirm_dialog_title);
    contentView = (TextView) findViewById(R.id.tv_confirm_dialog_content);
    firstButton = (Button) findViewById(R.id.btn_dialog_confirm_button_01);
    secondButton = (Button) findViewById(R.id.btn_dialog_confirm_button_02);
  }

  private void fillData() {
    titleView.setText(title);
    contentView.setText(content);
  }

  private void bindListeners() {
    firstButton.setOnClickListener(this);
    secondButton.setOnClickListener(this);
  }

  /**
   * Every click dismisses first, so the listener runs after the dialog has begun closing and may
   * open another dialog in its place.
   */
  @Override public void onClick(View v) {
    dismiss();
    switch (v.getId()) {
      case R.id.btn_dialog_confirm_button_01:
        handleFirstClick(v);
        break;
      case R.id.btn_dialog_confirm_button_02:
        handleSecondClick(v);
        break;
      default:
        break;
    }
  }

  private void handleFirstClick(View view) {
    if (listener != null) {
      listener.onFirstClick(view);
    }
  }

  private void handleSecondClick(View view) {
    if (listener != null) {
      listener.onSecondClick(view);
    }
  }
}
