package com.pelleren.vtcid.lib.activation;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.UiFactory;

/**
 * Second step of password recovery (state 12): the email of the checked account is sent with
 * command 7 so the server mails a verification code; on success the code step (state 14) follows.
 */
public final class PasswordRecoveryView extends RecoveryStep {
	public static RecoveryOtpView otpView = null;

	EditText emailInput;

	public PasswordRecoveryView(Context context, String username) {
		super(context, 12, username, "Bạn vui lòng nhập Email đã đăng ký của tài khoản để nhận mã xác thực");
		emailInput = UiFactory.addInput(context, content, params, "Email");
		addSubmit("GỬI MÃ XÁC THỰC");
	}

	@Override
	public final void onClick(View v) {
		String email = emailInput.getText().toString().trim();
		messageView.setText("");
		// Trimmed input must match as a full email address; empty input fails here too.
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			messageView.setText("Email bạn nhập không đúng!");
			return;
		}
		// Sends the account checked in the first step together with the email.
		send(7, ApiRequests.createCommand7Request(VTCid.appVersion, 7, "android", 1, username, email,
				VTCid.appKey, VTCid.environment));
	}

	@Override
	final void onSuccess(String description) {
		// The account name goes on to the code step.
		otpView = new RecoveryOtpView(context, username);
		((Activity) context).setContentView(otpView.getView());
	}
}
