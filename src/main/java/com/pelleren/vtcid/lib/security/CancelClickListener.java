/*
 * Opens ServiceOtpScreen in cancel mode with the options screen's activity and accountInfo, which
 * hides the phone input and sends command 44 on submit.
 */
package com.pelleren.vtcid.lib.security;

import android.view.View;

final class CancelClickListener implements View.OnClickListener 
{
	public CancelClickListener(SecurityOptionsScreen screen) {
		super();
		this.screen = screen;
	}
	private SecurityOptionsScreen screen;

	@Override
	public final void onClick(View view) {
		ServiceOtpScreen otpScreen = new ServiceOtpScreen(screen.activity,
				screen.accountInfo, true);
		otpScreen.show();
	}
}
