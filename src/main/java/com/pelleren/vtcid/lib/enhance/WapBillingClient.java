/*
 * A WebViewClient for the payment dialog's web page. When a page finishes loading, it dismisses
 * the host's progress dialog and reads a four-field billing result from the URL query string. It
 * then shows a toast for success or failure. Every link is loaded into the host's own WebView
 * instead of leaving the app.
 */
package com.pelleren.vtcid.lib.enhance;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class WapBillingClient extends WebViewClient {
	private PaymentDialog host;

	WapBillingClient(PaymentDialog host) {
		this.host = host;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		try {
			this.host.dialog.dismiss();
		} catch (Exception e) {
		}
		// The billing result is passed back in the query string of the finished page
		String value = url;
		// The index must be above 0, so a URL that starts with "?" is treated as having no query.
		int queryStart = url.indexOf("?");
		if (queryStart > 0) {
			value = url.substring(queryStart + 1, url.length());
		}
		if (queryStart > 0) {
			String[] params = value.split("&");
			// The fields are read by position, not by name. For
			// "resultBilling=true&response_code=1&amount=50000&payment_type=VMSCARD", the code is
			// 1 and the amount is "50000". Any other field count is ignored.
			if (params.length == 4) {
				String responseCode = params[1].replace("response_code=",
						"");
				if (params[0].contains("resultBilling=true")) {
					int code = Integer.parseInt(responseCode);
					// A response code of zero or less counts as a failed top-up. The failure toast
					// only appears when resultBilling=true is present.
					if (code > 0) {
						value = params[2].replace("amount=", "");
						String paymentType = params[3].replace("payment_type=",
								"");
						String message = "Bạn vừa nạp thành công ";
						if (paymentType.equalsIgnoreCase("VCOINCARD")) {
							message = message + "thẻ Vcoin ";
						} else if (paymentType.equalsIgnoreCase("VIETTELCARD")) {
							message = message + "thẻ Viettel ";
						} else if (paymentType.equalsIgnoreCase("VMSCARD")) {
							message = message + "thẻ Mobifone ";
						} else {
							message = message + "thẻ Vinaphone ";
						}
						String fullMessage = message + "mệnh giá " + value;
						Toast.makeText(this.host.context, fullMessage, Toast.LENGTH_LONG).show();
					} else {
						String failMessage = "Nạp thẻ thất bại";
						Toast.makeText(this.host.context, failMessage, Toast.LENGTH_LONG).show();
					}
				}
			}
		}

		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
		super.onPageStarted(view, url, bitmap);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading the URL here keeps navigation inside this WebView.
		this.host.webView.loadUrl(url);
		return true;
	}
}
