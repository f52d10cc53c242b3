/*
 * Opens the terms-of-use page in a viewer chosen by the system when clicked; the RegisterScreen
 * argument is not stored.
 */
package com.pelleren.vtcid.lib.otp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TermsLinkListener implements View.OnClickListener {
	private final Context context;

	TermsLinkListener(RegisterScreen rs, Context c) {
		this.context = c;
	}

	@Override
	public final void onClick(View v) {
		Uri uri = Uri
				.parse("https://accounts.example/tin-tuc/huong-dan/dieu-khoan-su-dung-58-1227.html");
		// The context must be an Activity, because it is cast to one here to start the intent.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		((Activity) this.context).startActivity(intent);
	}
}
