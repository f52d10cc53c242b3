/*
 * Requests a new OTP for the panel's current phone from the otp send endpoint under request code
 * 55. The change flow wires it to the resend button.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;

final class ResendOtpListener implements View.OnClickListener {
	final SmsBankingPanel panel;

	ResendOtpListener(SmsBankingPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		// fall back to the account's mobile number
		if ("".equals(panel.currentPhone))
			panel.currentPhone = AccountInfoView.mobile;
		// Code 55 has no case in SmsBankingResponseHandler, so the reply causes no panel change.
		panel.requestBody = PaymentRequests.mobileRequest(panel.currentPhone);
		new ApiRequestTask(panel.activity, panel.requestBody, 55,
				panel.responseHandler, 1, (ViewGroup) panel.rootView)
				.execute(new String[] { "/otp/send" });
	}
}
