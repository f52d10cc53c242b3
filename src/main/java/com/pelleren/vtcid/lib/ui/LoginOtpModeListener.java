/*
 * Reacts to the OTP mode spinner. It sets the screen's useOtpApp flag and swaps the HTML status
 * text to match the chosen mode. That flag later decides which request the submit paths build and
 * whether tapping the status text does anything.
 */
package com.pelleren.vtcid.lib.ui;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

public final class LoginOtpModeListener implements AdapterView.OnItemSelectedListener {
	
	private LoginOtpScreen screen;
	
	public LoginOtpModeListener(LoginOtpScreen s) {
		screen = s;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		String message;
		
		// Position 0 is "OTP App" and 1 is "OTP SMS", matching the order of otpModes in
		// LoginOtpScreen.
		if (position == 0) {
			// Every other position, not only 1, falls through to SMS mode.
			screen.useOtpApp = true;
			message = "Nếu bạn sử dụng <font size=\"5\" color=\"blue\">"
					+ "App Mobile </font>để lấy mã OTP, vui lòng bật App "
					+ "<font size=\"5\" color=\"blue\"><u>SAO OTP</u></font>";
		
		} else {
			screen.useOtpApp = false;
			message = "Bạn vui lòng soạn SMS cú pháp </font>"
					+ "<font size=\"5\" color=\"blue\">EB OTP</font> gửi đến "
					+ "<font size=\"5\" color=\"blue\">19000000</font> "
					+ "để lấy mã xác thực";
		}
		
		// The message is HTML, so Html.fromHtml renders the font and underline tags as styled
		// text.
		screen.views.statusView.setText(Html.fromHtml(message));
	}

	/**
	 * Left empty, so the previous mode and status text stay in effect.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}

}
