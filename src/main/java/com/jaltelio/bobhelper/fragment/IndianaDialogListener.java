/*
 * Listens to the lottery screen's low-points confirm dialog. The first button is ignored. The
 * second opens the offer wall and marks it shown on IndianaFragment.
 */
package com.jaltelio.bobhelper.fragment;

import android.view.View;

import com.jaltelio.bobhelper.dialog.ConfirmDialogListener;
import com.rongzhesl.DevInit;

class IndianaDialogListener implements ConfirmDialogListener {

    final IndianaClickHandler handler;

    IndianaDialogListener(IndianaClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFirstClick(View view) {

    }

    @Override
    public void onSecondClick(View view) {
        DevInit.showOffers(handler.fragment.getContext());
        handler.fragment.offersShown = true;
    }
}
