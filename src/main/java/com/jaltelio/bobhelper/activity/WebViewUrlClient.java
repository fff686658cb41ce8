/*
 * Keeps links clicked in WebViewActivity's page inside the same view: each URL is loaded there and
 * reported as handled.
 */
package com.jaltelio.bobhelper.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {

	final WebViewActivity activity;
	
	WebViewUrlClient(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	} 
	
	
}
