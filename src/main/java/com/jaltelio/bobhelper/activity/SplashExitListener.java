/*
 * Finishes the splash when the no-network prompt is closed, so startup never continues without a
 * connection.
 */
package com.jaltelio.bobhelper.activity;

import android.view.View;

import com.jaltelio.bobhelper.dialog.PromptDialogListener;

class SplashExitListener implements PromptDialogListener {

	final SplashActivity activity;
	
	SplashExitListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCloseClick(View view) {
		activity.finish();
	}

}
