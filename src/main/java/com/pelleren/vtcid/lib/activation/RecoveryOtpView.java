package com.pelleren.vtcid.lib.activation;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.ui.AccountStore;
import com.pelleren.vtcid.lib.util.PasswordChecker;

/**
 * Last step of password recovery (state 14): the mailed code and a new password are sent with
 * command 6. On success the login screen comes back filled with the account and the new password.
 */
public final class RecoveryOtpView extends RecoveryStep {
	/** The verification code was delivered by email (step 2). */
	private static final int SECURE_TYPE_EMAIL = 1;

	/**
	 * Set only after every check passes, so onSuccess stores the password that was actually sent.
	 */
	String newPassword = "";
	PasswordChecker passwordChecker = new PasswordChecker();
	EditText codeInput;
	EditText passwordInput;
	EditText confirmPasswordInput;

	public RecoveryOtpView(Context context, String username) {
		super(context, 14, username,
				"Mã xác thực đã được gửi tới Email của bạn. Vui lòng nhập mã xác thực và Mật khẩu mới");
		codeInput = UiFactory.addInput(context, content, params, "Mã xác thực");
		passwordInput = UiFactory.addInput(context, content, params, "Mật khẩu mới");
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordInput = UiFactory.addInput(context, content, params, "Nhập lại Mật khẩu mới");
		confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		addSubmit("HOÀN TẤT");
	}

	@Override
	public final void onClick(View v) {
		String code = codeInput.getText().toString().trim();
		// Not trimmed: spaces count as part of the password, unlike the code.
		String password = passwordInput.getText().toString();
		messageView.setText("");
		// Checks run in order: code, then password rules, then confirmation. Only the first
		// failure is shown.
		if (code.length() <= 0) {
			messageView.setText("Bạn vui lòng nhập Mã xác thực");
			return;
		}
		if (!passwordChecker.validate(password)) {
			messageView.setText(Html.fromHtml(passwordChecker.getMessage()));
			return;
		}
		// Compared with the untrimmed confirmation, so leading and trailing spaces must match too.
		if (!password.equals(confirmPasswordInput.getText().toString())) {
			messageView.setText("Nhập lại mật khẩu không trùng nhau!");
			return;
		}
		newPassword = password;
		// Only the hash of the new password leaves the device, as with registration (command 1).
		String passwordHash = ApiRequests.md5Hex(password);
		// The same hash fills both password fields of the request.
		send(6, ApiRequests.createCommand6Request(VTCid.appVersion, 6, "android", 1, username, passwordHash,
				SECURE_TYPE_EMAIL, passwordHash, code, VTCid.appKey, VTCid.environment));
	}

	@Override
	final void onSuccess(String description) {
		// The login screen reads these when it is shown again.
		AccountStore.accountName = username;
		AccountStore.password = newPassword;
		// Without a login screen to go back to, only the stored account and password remain.
		if (VTCidActivity.loginScreen != null) {
			VTCidActivity.screenState = 0;
			((Activity) context).setContentView(VTCidActivity.loginScreen.getView());
		}
		// Built with the server's Description; the object is not kept.
		new ApiRequests(context, description);
	}
}
