/*
 * Click handler that sends the OTP screen's activity through its back-press handling, as if the
 * back key were pressed.
 */
package com.pelleren.vtcid.lib.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	
	private LoginOtpScreen screen;
	
	BackClickListener(LoginOtpScreen s) {
		screen = s;
	}
	
	@Override
	public final void onClick(View v) {
		screen.activity.onBackPressed();
	}
	
}
