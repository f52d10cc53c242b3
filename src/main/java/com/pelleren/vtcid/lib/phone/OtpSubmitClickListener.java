/*
 * Validates the typed OTP and, if an account is loaded, sends a command-10 verification request
 * through OtpVerifyTask.
 */
package com.pelleren.vtcid.lib.phone;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;

final class OtpSubmitClickListener implements View.OnClickListener {
	private OtpScreen owner;
	private final Context context;

    OtpSubmitClickListener(OtpScreen screen, Context context) {
		this.owner = screen;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		String code = owner.otpPanel.codeInput.getText().toString().trim();
		// Only the length is checked, and only after trimming. " 123456 " passes as six
		// characters, while "12345" shows the error and stops.
		if (code.length() != 6) {
			owner.otpPanel.messageView.setText("Mã xác thực bạn nhập không đúng!");
			return;
		}

		AccountModel account = VTCid.getInstance().getAccount();
		// With no account loaded, the click does nothing and shows no message.
		if (account != null) {
			String request = ApiRequests.createCommand10Request(VTCid.appVersion, 10, "android", 1, account.getAccountId(), code, 1, VTCid.environment);
			new OtpVerifyTask(owner, (Activity) this.context).execute(new String[]{request});
		}
	}
}
