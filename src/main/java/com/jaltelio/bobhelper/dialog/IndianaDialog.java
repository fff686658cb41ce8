/*
 * Shows a dialog with a title and an icon drawn from a resource id, closed by a single close icon.
 * onCreate inflates the layout, then finds the views, fills them and binds the click handler, each
 * step relying on fields set by the one before. A close click dismisses the dialog and then
 * notifies the listener if one is set.
 */
package com.jaltelio.bobhelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltelio.bobhelper.R;

/**
 * 夺宝提示对话框
 */
public class IndianaDialog extends Dialog implements View.OnClickListener {
  private ImageView iconView;
  private ImageView closeButton;
  private TextView titleView;
  private String title;
  private int iconRes;
  private IndianaDialogListener listener;

  public IndianaDialog(Context context, String title, int iconRes) {
    super(context, R.style.dialog_indiana_theme);
    this.title = title;
    this.iconRes = iconRes;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_indiana);
    initViews();
    fillData();
    bindListeners();
  }

  private void initViews() {
    titleView = (TextView) findViewById(R.id.tv_indiana_dialog_title);
    closeButton = (ImageView) findViewById(R.id.iv_indiana_dialog_close);
    iconView = (ImageView) findViewById(R.id.iv_indiana_dialog_icon);
  }

  /**
   * The dialog is dismissed before the callback, so the listener sees it already closing.
   */
  private void handleClose(View view) {
    dismiss();
    if (listener != null) {
      listener.onCloseClick(view);
    }
  }

  private void fillData() {
    titleView.setText(title);
    iconView.setImageResource(iconRes);
  }

  private void bindListeners() {
    closeButton.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_indiana_dialog_close:
        handleClose(v);
        break;
      default:
        break;
    }
  }
}
