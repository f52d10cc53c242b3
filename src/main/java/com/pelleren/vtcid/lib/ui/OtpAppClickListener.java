/*
 * Handles a tap on the OTP screen's status text. In app mode it opens the com.main.otp.antihack
 * app if it is installed, and otherwise opens that app's Play Store page. In SMS mode the tap does
 * nothing.
 */
package com.pelleren.vtcid.lib.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.pelleren.vtcid.lib.util.DeviceUtil;

final class OtpAppClickListener implements View.OnClickListener {
	
	private LoginOtpScreen screen;
	
	OtpAppClickListener(LoginOtpScreen s) {
		screen = s;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent;
		
		// useOtpApp is kept in step with the spinner by LoginOtpModeListener, so this check
		// follows the currently selected mode.
		if (screen.useOtpApp) {
			if (DeviceUtil.isPackageInstalled(
					screen.activity, "com.main.otp.antihack")) {
				
				String packageName = "com.main.otp.antihack";
				PackageManager manager = screen.activity.getPackageManager();
				// The package manager supplies the app's own launch intent, so no activity class
				// has to be named here.
				intent = manager.getLaunchIntentForPackage(packageName);
				
				screen.activity.startActivity(intent);
			
			} else {
				intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?"
								+ "id=com.main.otp.antihack"));
				
				screen.activity.startActivity(intent);
			}
		}

	}

}
