package com.pelleren.vtcid.lib.activation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * First step of password recovery, opened from the "Lấy lại mật khẩu" link: the account name is
 * checked with the server (command 5); a known account goes on to the recovery step (state 12).
 */
public final class AccountCheckView extends RecoveryStep {
	/**
	 * Holds the latest next step; a new one replaces it after every successful check.
	 */
	public static PasswordRecoveryView recoveryView = null;

	EditText usernameInput;

	public AccountCheckView(Context context) {
		// Back from here returns to the login screen.
		super(context, 1);

		UiFactory.createHtmlText(context, content, params, "Bạn vui lòng nhập Tên đăng nhập của tài khoản cần lấy lại mật khẩu");
		usernameInput = UiFactory.addInput(context, content, params, "Tên đăng nhập");
		addSubmit("TIẾP TỤC");
	}

	@Override
	public final void onClick(View v) {
		// Trimmed, so input made only of spaces counts as empty.
		username = usernameInput.getText().toString().trim();
		messageView.setText("");
		if (username.equals("")) {
			messageView.setText("Bạn vui lòng nhập Tên đăng nhập");
			return;
		}
		// Both checks must pass before any request is sent.
		if (DeviceUtil.containsInvalidChars(username) || !DeviceUtil.isValidUsername(username)) {
			messageView.setText("Tên tài khoản không hợp lệ");
			return;
		}
		// The reply comes back to requestResult under 5. Only a non-negative status reaches
		// onSuccess.
		send(5, ApiRequests.createCommand5Request(VTCid.appVersion, 5, "android", 1, username,
				VTCid.appKey, VTCid.environment));
	}

	@Override
	final void onSuccess(String description) {
		// The checked name goes forward; the next step sends it with its own request.
		recoveryView = new PasswordRecoveryView(context, username);
		((Activity) context).setContentView(recoveryView.getView());
	}
}
