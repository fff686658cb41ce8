/*
 * Close action bound to the strategy screen; all it does is finish StrategyActivity.
 */
package com.jaltelio.bobhelper.activity;

public class StrategyPresenter {

	final StrategyActivity activity;
	
	public StrategyPresenter(StrategyActivity activity) {
		this.activity = activity;
	}
	
	public void close() {
		activity.finish();
	}
	
}
