/*
 * Opens ServiceOtpScreen in change mode (cancel false), starting the two-step flow that sends
 * command 46 and then command 47.
 */
package com.pelleren.vtcid.lib.security;

import android.view.View;

final class ChangeClickListener implements View.OnClickListener 
{
	private SecurityOptionsScreen screen;

	ChangeClickListener(SecurityOptionsScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(View view) 
	{
		ServiceOtpScreen otpScreen = new ServiceOtpScreen(screen.activity,
				screen.accountInfo, false);

		otpScreen.show();
	}
}
