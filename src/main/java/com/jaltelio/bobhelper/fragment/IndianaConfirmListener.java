/*
 * Handles the second button of the share prompt shown before a draw. It is the path in these files
 * that asks the fragment for a spin; the first button does nothing.
 */
package com.jaltelio.bobhelper.fragment;

import android.view.View;

import com.jaltelio.bobhelper.dialog.PartookDialogListener;

class IndianaConfirmListener implements PartookDialogListener {

    final IndianaClickHandler handler;

    IndianaConfirmListener(IndianaClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFirstClick(View view) {

    }

    @Override
    public void onSecondClick(View view) {
        handler.fragment.requestSpin();
    }
}
