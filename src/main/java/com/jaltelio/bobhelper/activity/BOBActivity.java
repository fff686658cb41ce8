package com.jaltelio.bobhelper.activity;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.inputmethod.InputMethodManager;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.api.BobApi;
import com.jaltelio.bobhelper.bean.DataResult;
import com.jaltelio.bobhelper.databinding.ActivityBobBinding;
import com.jaltelio.bobhelper.dialog.PromptDialog;
import com.jaltelio.bobhelper.http.HttpEntity;
import com.jaltelio.bobhelper.prefs.AppPrefs;

import java.util.List;
import java.util.Map;

/**
 * Invite ID form. The ID goes to the server as request code 8; once accepted it is stored, so
 * BobPresenter refuses a second submission.
 */
public class BOBActivity extends BaseActivity {

	ActivityBobBinding binding;

	/**
	 * True from sending the invite ID until request code 8 finishes; it is set back in onFinish.
	 * Tests wait on it turning false.
	 */
	boolean submitting = false;

	String codeInput;

	public BOBActivity() {
		super(R.layout.activity_bob);
	}

	@Override
	protected void initBinding(ViewDataBinding dataBinding) {
		binding = (ActivityBobBinding) dataBinding;
		binding.setListener(new BobPresenter(this));
	}

	/**
	 * Hides the keyboard before the input is read.
	 */
	void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.bobIdEdit.getWindowToken(), 0);
	}

	/**
	 * Sends the typed invite ID, answered as request code 8.
	 */
	void submitInviteId() {
		submitting = true;
		// codeInput must hold digits that fit in a long, or parseLong throws NumberFormatException
		// before anything is sent.
		BobApi.fetchBobByInvite(Long.parseLong(codeInput), this);
	}

	@Override
	protected void onDataResult(int requestCode, Map<String, List<String>> headers, DataResult result) {
		switch(requestCode) {
			case 8:
				// Only code 1 stores the ID. The ID is parsed from codeInput again, so codeInput
				// must not change while the request is out.
				if(result.getCode() == 1) {
					AppPrefs.setInviteId(this, Long.parseLong(codeInput));
					new PromptDialog(this, "提示", "邀请人ID提交成功", false).show();
				} else {
					new PromptDialog(this, "提示", result.getMsg(), false).show();
				}
				break;
		}
	}

	@Override
	public void onFinish(HttpEntity entity) {
		switch(entity.getRequestCode()) {
			case 8:
				// Cleared in onFinish, not in onDataResult, so the flag follows the end of the
				// request rather than the kind of answer.
				submitting = false;
				break;
		}
	}
}
