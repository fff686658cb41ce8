/*
 * Shows a two-button confirmation dialog with a title and body text, using its own theme, layout
 * and view ids. onCreate inflates the layout, then finds the views, fills in the text and wires
 * the clicks, in that order, because each step uses fields set by the one before. Pressing either
 * button closes the dialog and then tells the optional listener which one was pressed.
 */
package com.jaltelio.bobhelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltelio.bobhelper.R;

/**
 * 参与夺宝二次确认对话框
 */
public class PartookDialog extends Dialog implements View.OnClickListener {
  private String title;
  private String content;
  private TextView titleView;
  private TextView contentView;
  private Button firstButton;
  private Button secondButton;
  private PartookDialogListener listener;

  /**
   * Read at click time, so it may be set any time before a press. Left null, a press only closes
   * the dialog.
   */
  public void setListener(PartookDialogListener listener) {
    this.listener = listener;
  }

  public PartookDialog(Context context, String title, String content) {
    super(context, R.style.dialog_partook_theme);
    this.title = title;
    this.content = content;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_partook);
    initViews();
    fillData();
    bindListeners();
  }

  private void initViews() {
    titleView = (TextView) findViewById(R.id.tv_partook_dialog_title);
    contentView = (TextView) findViewById(R.id.tv_partook_dialog_content);
    firstButton = (Button) findViewById(R.id.btn_dialog_partook_button_01);
    secondButton = (Button) findViewById(R.id.btn_dialog_partook_button_02);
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
   * Every click dismisses first, so the listener runs once the dialog is already closing. Ids
   * other than the two buttons only dismiss.
   */
  @Override public void onClick(View v) {
    dismiss();
    switch (v.getId()) {
      case R.id.btn_dialog_partook_button_01:
        handleFirstClick(v);
        break;
      case R.id.btn_dialog_partook_button_02:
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
