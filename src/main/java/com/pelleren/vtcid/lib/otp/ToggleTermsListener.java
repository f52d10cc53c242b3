/*
 * Flips the register screen's termsAccepted flag on each click and swaps the checkbox background
 * to match.
 */
package com.pelleren.vtcid.lib.otp;

import android.view.View;

import com.pelleren.vtcid.lib.images.CheckboxOnIcon;
import com.pelleren.vtcid.lib.images.CheckboxOffIcon;

final class ToggleTermsListener implements View.OnClickListener {
	private RegisterScreen registerScreen;

	ToggleTermsListener(RegisterScreen rs) {
		this.registerScreen = rs;
	}

	@Override
	public final void onClick(View v) {
		// The icon is chosen from the old value before the flip. If terms were accepted, the off
		// icon shows and the flag becomes false.
		if (this.registerScreen.termsAccepted)
			this.registerScreen.form.termsCheckBox.setBackgroundDrawable(CheckboxOffIcon.icon);
		else
			this.registerScreen.form.termsCheckBox.setBackgroundDrawable(CheckboxOnIcon.icon);
		this.registerScreen.termsAccepted = (!this.registerScreen.termsAccepted);
	}
}
