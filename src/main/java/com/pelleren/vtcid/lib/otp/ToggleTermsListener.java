package com.pelleren.vtcid.lib.otp;

import android.view.View;

import com.pelleren.vtcid.lib.images.CheckboxOnIcon;
import com.pelleren.vtcid.lib.images.CheckboxOffIcon;

final class ToggleTermsListener implements View.OnClickListener {
	private LoginScreen loginScreen;

	ToggleTermsListener(LoginScreen rs) {
		this.loginScreen = rs;
	}

	@Override
	public final void onClick(View v) {
		if (this.loginScreen.termsAccepted)
			this.loginScreen.form.termsCheckBox.setBackgroundDrawable(CheckboxOffIcon.icon);
		else
			this.loginScreen.form.termsCheckBox.setBackgroundDrawable(CheckboxOnIcon.icon);
		this.loginScreen.termsAccepted = (!this.loginScreen.termsAccepted);
	}
}
