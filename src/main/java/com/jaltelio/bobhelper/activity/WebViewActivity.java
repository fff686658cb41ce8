/*
 * Loads the intent's EXTRA_URL into the layout's WebView once bound, so the caller must put the
 * URL in before starting; WebViewUrlClient handles navigation.
 */
package com.jaltelio.bobhelper.activity;

import android.databinding.ViewDataBinding;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.databinding.ActivityWebviewBinding;

/**
 * Web page screen: shows the URL it is started with, in the extra EXTRA_URL.
 */
public class WebViewActivity extends BaseActivity {

	public static final String EXTRA_URL = "url";

	public WebViewActivity() {
		super(R.layout.activity_webview);
	}

	@Override
	protected void initBinding(ViewDataBinding dataBinding) {
		ActivityWebviewBinding binding = (ActivityWebviewBinding) dataBinding;
		binding.setActivity(new WebViewPresenter(this));
		binding.webviewPager.setWebViewClient(new WebViewUrlClient(this));
		// With no extra, getStringExtra yields null, and that is what loadUrl receives.
		binding.webviewPager.loadUrl(getIntent().getStringExtra(EXTRA_URL));
	}
}
