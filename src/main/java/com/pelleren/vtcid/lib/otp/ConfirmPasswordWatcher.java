package com.pelleren.vtcid.lib.otp;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

final class ConfirmPasswordWatcher implements TextWatcher {
	private LoginScreen loginScreen;

	ConfirmPasswordWatcher(LoginScreen rs) {
		this.loginScreen = rs;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		this.loginScreen.passwordChecker.validate(
				this.loginScreen.form.confirmPasswordInput.getText().toString());
		this.loginScreen.form.infoText.setText(Html.fromHtml(this.loginScreen.passwordChecker
				.getMessage()));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
