/*
 * Finishes the splash when the denied-permission prompt is closed; initSystem is never called, so
 * login and register do not start.
 */
package com.jaltelio.bobhelper.activity;

import android.view.View;

import com.jaltelio.bobhelper.dialog.PromptDialogListener;

class SplashPermissionExitListener implements PromptDialogListener {

	final SplashActivity activity;
	
	SplashPermissionExitListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCloseClick(View view) {
		activity.finish();
	}

}
