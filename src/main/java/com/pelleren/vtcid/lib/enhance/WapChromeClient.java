/*
 * Shows JavaScript alerts from the payment page as cancelable native dialogs; the constructor
 * argument is not stored.
 */
package com.pelleren.vtcid.lib.enhance;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WapChromeClient extends WebChromeClient {
	WapChromeClient(PaymentWapshop wapshop) {
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {

		new AlertDialog.Builder(view.getContext()).setMessage(message)
				.setCancelable(true).show();
		// Confirming right away lets the page's script continue without waiting for the dialog to
		// close. Returning true stops the WebView from showing its own alert.
		result.confirm();

		return true;
	}
}
