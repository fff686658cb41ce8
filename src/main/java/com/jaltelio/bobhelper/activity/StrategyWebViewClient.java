/*
 * Keeps links clicked in the strategy WebView inside that view: each URL is loaded there, and
 * returning true marks the load as handled.
 */
package com.jaltelio.bobhelper.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class StrategyWebViewClient extends WebViewClient {

	final StrategyActivity activity;
	
	StrategyWebViewClient(StrategyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	} 
	
	
}
