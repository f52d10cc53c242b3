/*
 * Wraps a single LinearLayout that is created to fill its parent in both directions and is handed
 * out unchanged through its getter.
 */
package com.pelleren.vtcid.lib.enhance;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

public final class SplashLayout {

	private LinearLayout layout;

	

	public SplashLayout(Context context) {
		this.layout = new LinearLayout(context);
		this.layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public final LinearLayout getLayout() {
		return this.layout;
	}
}
