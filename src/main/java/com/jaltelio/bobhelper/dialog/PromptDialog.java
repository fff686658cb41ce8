/*
 * Shows a title and a message with a close icon. It can optionally block the back and search keys
 * so that only the icon closes it. onCreate inflates the layout, then finds, fills and wires the
 * views, in that order, because each step needs the fields set before it. A close click dismisses
 * the dialog and then calls the optional listener.
 */
package com.jaltelio.bobhelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltelio.bobhelper.R;

/**
 * 提示对话框
 */
public class PromptDialog extends Dialog implements View.OnClickListener {
  private String title;
  private String content;
  private TextView titleView;
  private TextView contentView;
  private ImageView closeButton;
  private PromptDialogListener listener;
  /**
   * True unless the four-argument constructor passes false. It is read on every key press, not
   * only at creation.
   */
  private boolean cancelable;// 是否能够返回消失

  public void setListener(PromptDialogListener listener) {
    this.listener = listener;
  }

  public PromptDialog(Context context, String title, String content) {
    super(context, R.style.dialog_prompt_theme);
    this.title = title;
    this.content = content;
    cancelable = true;
  }

  public PromptDialog(Context context, String title, String content, boolean cancelable) {
    super(context, R.style.dialog_prompt_theme);
    this.title = title;
    this.content = content;
    this.cancelable = cancelable;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_prompt);
    initViews();
    fillData();
    bindListeners();
  }

  private void initViews() {
    titleView = (TextView) findViewById(R.id.tv_prompt_dialog_title);
    contentView = (TextView) findViewById(R.id.tv_prompt_dialog_content);
    closeButton = (ImageView) findViewById(R.id.iv_prompt_dialog_close);
  }

  /**
   * Dismissal comes before the callback, so the listener runs with the dialog already closing.
   */
  private void handleClose(View view) {
    dismiss();
    if (listener != null) {
      listener.onCloseClick(view);
    }
  }

  private void fillData() {
    titleView.setText(title);
    contentView.setText(content);
  }

  private void bindListeners() {
    closeButton.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_prompt_dialog_close:
        handleClose(v);
        break;
      default:
        break;
    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (!cancelable) {
      // Only the first back event is consumed (repeat count 0); held-key repeats fall through to
      // the default handling. Search is consumed at any repeat count.
      if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) ||
          keyCode == KeyEvent.KEYCODE_SEARCH) {
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
