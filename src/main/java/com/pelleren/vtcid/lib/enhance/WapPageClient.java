/*
 * Drives the wapshop WebView. On every finished page it dismisses the shop's loading dialog and
 * checks the URL for two markers. One marker closes the shop activity. The other starts the
 * activity returned by getInstance().security, if any, and then closes the shop. Links are kept
 * inside the shop's WebView.
 */
package com.pelleren.vtcid.lib.enhance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelleren.vtcid.lib.VTCid;

final class WapPageClient extends WebViewClient {

	private PaymentWapshop shop;

	WapPageClient(PaymentWapshop shop) {
		this.shop = shop;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		try {
			this.shop.loadingDialog.dismiss();
		} catch (Exception e) {
		}
		// This match is case-sensitive, while the check below lowercases the URL first. Both
		// checks run on the same URL.
		if (url.contains("quay-ve-app.html")) {
			try {
				shop.activity.finish();
			} catch (Exception e) {
			}
		}
		if (url.toLowerCase().contains("dang-ky-smsplus.html")) {
			try {
				Intent intent = VTCid.getInstance().security(
						shop.activity, VTCid.getInstance().getCallback());
				// A null intent skips the launch, but the shop activity is still finished.
				if (intent != null)
					shop.activity.startActivity(intent);
				shop.activity.finish();
			} catch (Exception e) {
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
		this.shop.webView.loadUrl(url);
		return true;
	}
}
