/*
 * Opens the enhance model's payment link in a full-screen web view, or shows a toast and finishes
 * when no link is set. The page client, chrome client and JavaScript bridge are attached before
 * the first load. The back key walks the web view's history before it leaves the screen.
 */
package com.pelleren.vtcid.lib.enhance;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.UiFactory;

/**
 * Wap shop screen: the payment link from the enhance model in a full-screen web view. WapPageClient
 * closes it on "quay-ve-app.html" and opens the security screen on "dang-ky-smsplus.html".
 */
public class PaymentWapshop extends Activity {

	Dialog loadingDialog;
	Activity activity;
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.activity = this;

		EnhanceModel model = VTCid.getInstance().getEnhanceModel();
		// finish does not stop onCreate, so the return keeps the web view from being built, and
		// webView then stays null.
		if (model == null || model.getPaymentLink() == null || model.getPaymentLink().equals("")) {
			Toast.makeText(this, "Chưa có đường dẫn thanh toán!", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		WebViewLayout layout = new WebViewLayout(this);
		setContentView(layout.getLayout());
		this.webView = layout.getWebView();
		this.webView.setWebViewClient(new WapPageClient(this));
		this.webView.setWebChromeClient(new WapChromeClient(this));
		this.webView.addJavascriptInterface(new WapshopJavaScriptInterface(this, this), "Android");

		this.loadingDialog = UiFactory.createLoadingDialog(this);
		this.loadingDialog.show();
		this.webView.loadUrl(model.getPaymentLink());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// webView is null when onCreate ended early, so it is checked first; with no history left,
		// the key falls to the default handling.
		if ((this.webView != null) && (keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
