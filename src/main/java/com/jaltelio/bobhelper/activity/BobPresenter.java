/*
 * Handles the close and submit actions of BOBActivity by reading and writing that activity's
 * fields directly. submit() hides the keyboard and skips the call while a submission is running.
 * It then submits the typed ID only when it is non-empty and none is stored yet.
 */
package com.jaltelio.bobhelper.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jaltelio.bobhelper.prefs.AppPrefs;

public class BobPresenter {

	final BOBActivity activity;
	
	public BobPresenter(BOBActivity activity) {
		this.activity = activity;
	}
	
	public void close() {
		activity.finish();
	}
	
	public void submit() {
        activity.hideKeyboard();
		if(activity.submitting) {
			Log.i("bobhelper", "do bob is running.");
			return;
		}
		activity.codeInput = activity.binding.bobIdEdit.getText().toString();
		if(TextUtils.isEmpty(activity.codeInput)) {
			Toast.makeText(activity, "邀请人ID不能为空", Toast.LENGTH_SHORT).show();
		} else {
			// A stored invite ID of 0 means none has been submitted yet; SplashActivity writes 0
			// when the server returns none.
			if(AppPrefs.getInviteId(activity) != 0) {
				Toast.makeText(activity, "邀请人ID只能提交一次", Toast.LENGTH_SHORT).show();
				return;
			}
            activity.submitInviteId();
		}
	}
	
}
