package com.pelleren.vtcid.lib.enhance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.UiFactory;

/**
 * Shows the payment link from the enhance model in a web view dialog; WapBillingClient closes the
 * loading dialog when a page finishes and reads the billing result from its query string.
 */
public final class PaymentDialog {

	/** Loading dialog, shown until the first page finishes. */
	Dialog dialog;
	Context context;
	WebView webView;

	public PaymentDialog(Activity activity) {
		this.context = activity;
	}

	public final void show() {
		// WapBillingClient gets this object so it can reach the loading dialog.
		WebViewLayout layout = new WebViewLayout(this.context);
		this.webView = layout.getWebView();
		this.webView.setWebViewClient(new WapBillingClient(this));

		// The frame is shown first, so the loading dialog opened after it sits on top.
		Dialog frame = UiFactory.createDialogFrame(this.context, layout.getLayout());
		frame.show();
		// The cast holds because the only constructor takes an Activity.
		this.dialog = UiFactory.createLoadingDialog((Activity) this.context);
		this.dialog.show();
		// The link is read here, so it must be on the enhance model before show() is called.
		this.webView.loadUrl(VTCid.getInstance().getEnhanceModel().getPaymentLink());
	}
}
