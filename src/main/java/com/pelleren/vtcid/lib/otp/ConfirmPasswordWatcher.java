/*
 * After each edit of the confirm-password field, passes its text to the shared passwordChecker.
 * The checker's message is then shown, rendered from HTML, in the form's info text.
 */
package com.pelleren.vtcid.lib.otp;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

final class ConfirmPasswordWatcher implements TextWatcher {
	private RegisterScreen registerScreen;

	ConfirmPasswordWatcher(RegisterScreen rs) {
		this.registerScreen = rs;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// validate must run before getMessage so the message reflects the current text.
		this.registerScreen.passwordChecker.validate(
				this.registerScreen.form.confirmPasswordInput.getText().toString());
		this.registerScreen.form.infoText.setText(Html.fromHtml(this.registerScreen.passwordChecker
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
