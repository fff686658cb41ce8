/*
 * Loads the bundled strategy.html into the layout's WebView, with StrategyWebViewClient handling
 * links and a StrategyPresenter bound as the listener.
 */
package com.jaltelio.bobhelper.activity;

import android.databinding.ViewDataBinding;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.databinding.ActivityStrategyBinding;

/**
 * Strategy screen: shows the strategy page shipped in the app's assets.
 */
public class StrategyActivity extends BaseActivity {

	public StrategyActivity() {
		super(R.layout.activity_strategy);
	}

	@Override
	protected void initBinding(ViewDataBinding dataBinding) {
		ActivityStrategyBinding binding = (ActivityStrategyBinding) dataBinding;
		binding.setListener(new StrategyPresenter(this));
		// The client is set before loadUrl so that it already handles the first page's navigation.
		binding.strategyWebView.setWebViewClient(new StrategyWebViewClient(this));
		binding.strategyWebView.loadUrl("file:///android_asset/strategy.html");
	}
}
