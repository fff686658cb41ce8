/*
 * Listens to the home screen's low-points confirm dialog. The first button does nothing. The
 * second opens the offer wall and marks it shown on the fragment, as HomeClickHandler.showOffers
 * does.
 */
package com.jaltelio.bobhelper.fragment;

import android.view.View;

import com.jaltelio.bobhelper.dialog.ConfirmDialogListener;
import com.rongzhesl.DevInit;

class HomeDialogListener implements ConfirmDialogListener {

    final HomeClickHandler handler;

    HomeDialogListener(HomeClickHandler handler) {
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
