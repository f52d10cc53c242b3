/*
 * Validates the typed phone number and, when an account is loaded, builds a command-9 request and
 * starts SendPhoneTask with it.
 */
package com.pelleren.vtcid.lib.phone;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;

final class SubmitPhoneClickListener implements View.OnClickListener {
	private PhoneUpdateDialog owner;
	private final Context context;

    SubmitPhoneClickListener(PhoneUpdateDialog dialog, Context context) {
		this.owner = dialog;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		// The raw, untrimmed text is stored on the dialog before any check, so SendPhoneTask and
		// the OTP screen read exactly what was submitted.
		owner.phoneNumber = owner.panel.phoneInput.getText().toString();
		String phone = owner.phoneNumber;
		if (phone.equals("")) {
			owner.panel.phoneError.setText("Số điện thoại bạn nhập không đúng!");
			return;
		}
		// Accepted lengths are 10 or 11 characters. "0912345678" passes, while nine or twelve
		// digits show the error.
		if ((phone.length() < 10) || (phone.length() > 11)) {
			owner.panel.phoneError.setText("Số điện thoại bạn nhập không đúng!");
			return;			
		}

		AccountModel account = VTCid.getInstance().getAccount();
		// With no account loaded, valid input is silently ignored.
		if (account != null) {
			String request = ApiRequests.createCommand9Request(VTCid.appVersion, 9, "android", 1, account.getAccountId(), account.getAccount(), owner.phoneNumber, VTCid.environment);
			new SendPhoneTask(owner, (Activity) this.context).execute(new String[]{request});
		}
	}
}
