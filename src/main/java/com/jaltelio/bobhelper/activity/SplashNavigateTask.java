/*
 * Delayed navigation posted by gotoMain: it opens MainActivity and finishes the splash so Back
 * does not return to it.
 */
package com.jaltelio.bobhelper.activity;

import android.content.Intent;

class SplashNavigateTask implements Runnable {

	final SplashActivity activity;
	
	SplashNavigateTask(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
