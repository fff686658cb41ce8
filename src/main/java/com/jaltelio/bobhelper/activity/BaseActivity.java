package com.jaltelio.bobhelper.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jaltelio.bobhelper.bean.DataResult;
import com.jaltelio.bobhelper.dialog.PromptDialog;
import com.jaltelio.bobhelper.http.HttpEntity;
import com.jaltelio.bobhelper.http.HttpListener;
import com.jaltelio.bobhelper.receiver.ExitListener;
import com.jaltelio.bobhelper.receiver.ExitReceiver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

/**
 * Base for screens that show a data-binding layout and receive HTTP callbacks. Subclasses pick
 * their work by request code in onDataResult. Every screen finishes on the exit broadcast.
 */
public abstract class BaseActivity extends Activity implements HttpListener, ExitListener {

	/**
	 * Sent by MainActivity when the user leaves it with Back, so every open screen closes.
	 */
	public static final String ACTION_EXIT = "com.jaltelio.bobhelper.EXIT";

	private int layoutId;
	private ExitReceiver exitReceiver;

	public BaseActivity(int layoutId) {
		this.layoutId = layoutId;
	}

	/**
	 * Called from onCreate with the binding of the layout, once it is the content view.
	 */
	protected abstract void initBinding(ViewDataBinding binding);

	/**
	 * By default every response is ignored.
	 */
	protected void onDataResult(int requestCode, Map<String, List<String>> headers, DataResult result) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exitReceiver = new ExitReceiver(this);
		// Every screen registers its own receiver, so one ACTION_EXIT broadcast finishes all open
		// screens.
		registerReceiver(exitReceiver, new IntentFilter(ACTION_EXIT));
		// Inflated with no parent and not attached; setContentView then makes the root the
		// screen's content.
		ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, null, false);
		setContentView(binding.getRoot());
		// Runs last, once the root is the content view, so subclasses can find their views and
		// start loads here.
		initBinding(binding);
	}

	@Override
	protected void onDestroy() {
		// Must pair with the registration in onCreate; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(exitReceiver);
		super.onDestroy();
	}

	@Override
	public void onExit() {
		finish();
	}

	@Override
	public void onStart(HttpEntity entity) {

	}

	@Override
	public void onFailure(HttpEntity entity) {
		Throwable cause = entity.getThrowable();
		// Connect failures and timeouts get their own message. Any other throwable, a null one
		// included, gets the generic message, since instanceof is false for null.
		if (cause instanceof ConnectException) {
			new PromptDialog(this, "提示", "网络连接失败，请检查网络连接", false).show();
		} else if (cause instanceof SocketTimeoutException) {
			new PromptDialog(this, "提示", "网络连接超时，请检查网络连接", false).show();
		} else {
			new PromptDialog(this, "提示", "出现未知错误，请联系客服", false).show();
		}
	}

	@Override
	public void onSuccess(HttpEntity entity) {
		// The whole body is parsed as a DataResult; its data stays a string for the subclass to
		// parse with its own type.
		onDataResult(entity.getRequestCode(), entity.getHeaders(),
				JSON.parseObject(entity.getResponseString(), DataResult.class));
	}

	@Override
	public void onFinish(HttpEntity entity) {

	}
}
