/*
 * Close action bound to the record screen; all it does is finish RecordActivity.
 */
package com.jaltelio.bobhelper.activity;

public class RecordPresenter  {

	final RecordActivity activity;
	
	public RecordPresenter(RecordActivity activity) {
		this.activity = activity;
	}
	
	public void close() {
		activity.finish();
	}
	
}
