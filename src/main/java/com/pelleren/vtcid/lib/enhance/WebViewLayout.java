/*
 * Builds a LinearLayout that holds one WebView, with both filling the parent. The WebView has
 * JavaScript enabled and may open windows from script. Its wide viewport and overview mode make
 * pages fit the screen width. WebTouchListener gives it focus on touch.
 */
package com.pelleren.vtcid.lib.enhance;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

public final class WebViewLayout {

	private LinearLayout layout;
	private WebView webView;

	public WebViewLayout(Context context) {
		this.layout = new LinearLayout(context);
		this.layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		this.webView = new WebView(context);
		this.webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setLoadWithOverviewMode(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setUseWideViewPort(true);
		// Focus is requested at creation, and the touch listener requests it again whenever it is
		// lost.
		this.webView.requestFocus(View.FOCUS_DOWN);
		this.webView.setOnTouchListener(new WebTouchListener(this));
		
		this.layout.addView(this.webView);
	}

	public final LinearLayout getLayout() {
		return this.layout;
	}

	public final WebView getWebView() {

		return this.webView;
	}
}
