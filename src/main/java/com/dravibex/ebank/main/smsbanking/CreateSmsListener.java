/*
 * Registers a phone number for SMS banking: reads the trimmed number from the create panel, stores
 * it as the panel's current phone and posts it to the create endpoint under request code 53.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

final class CreateSmsListener implements View.OnClickListener {
	final SmsBankingPanel panel;

	CreateSmsListener(SmsBankingPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		// currentPhone is set even when the field is blank, and after a code-53 success the OTP
		// panel shows this number.
		panel.currentPhone = panel.phoneInput.getText().toString().trim();
		if (panel.currentPhone.length() > 0) {
			panel.requestBody = PaymentRequests
					.smsBankingCreateRequest(panel.currentPhone);
			new ApiRequestTask(panel.activity, panel.requestBody, 53,
					panel.responseHandler, 1, (ViewGroup) panel.rootView)
					.execute(new String[] { "/smsbanking/create" });
		} else {
			EbankUtils
					.showNoteDialog(panel.activity, panel.activity
							.getResources().getString(R.string.msgInputNull));
		}
	}
}
