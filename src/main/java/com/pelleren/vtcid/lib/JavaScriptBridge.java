package com.pelleren.vtcid.lib;

import android.webkit.JavascriptInterface;

/**
 * Script interface of the web login page, added as "Android": the page passes a result (action,
 * status, data) that is handed to the callback on the activity's UI thread.
 */
final class JavaScriptBridge {

	private VTCidActivity activity;
	private IVTCid callback;

	JavaScriptBridge(VTCidActivity activity, IVTCid callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@JavascriptInterface
	public void requestResult(final int requestCode, final int resultCode, final String content) {
		// Script calls arrive on a WebView background thread, so the callback is moved to the UI
		// thread.
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.requestResult(requestCode, resultCode, content);
			}
		});
	}
}
