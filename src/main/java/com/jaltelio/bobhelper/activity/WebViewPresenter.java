/*
 * Close action bound to the web view screen; all it does is finish WebViewActivity.
 */
package com.jaltelio.bobhelper.activity;

public class WebViewPresenter {

	final WebViewActivity activity;
	
	public WebViewPresenter(WebViewActivity activity) {
		this.activity = activity;
	}
	
	public void close() {
		activity.finish();
	}
	
}
