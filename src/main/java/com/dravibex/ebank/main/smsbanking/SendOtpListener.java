/*
 * Requests an OTP for the panel's current phone from the /odp/send path under request code 55.
 * showOtpPanel attaches it to the resend button.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;

final class SendOtpListener implements View.OnClickListener {
	final SmsBankingPanel panel;

	SendOtpListener(SmsBankingPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		// fall back to the account's mobile number
		if ("".equals(panel.currentPhone)) {
			// AccountInfoView.mobile is the static field AccountInfoCallback fills from the
			// profile, with a leading 84 already replaced by 0.
			panel.currentPhone = AccountInfoView.mobile;
		}

		panel.requestBody = PaymentRequests.mobileRequest(panel.currentPhone);
		new ApiRequestTask(panel.activity, panel.requestBody, 55,
				panel.responseHandler, 1, (ViewGroup) panel.rootView)
				.execute(new String[] { "/odp/send" });
	}
}
