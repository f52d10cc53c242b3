/*
 * First step of changing the number: checks the new phone and OTP fields, records both on the
 * shared panel, and posts them to change1 with request code 56.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

final class ChangeNumberListener implements View.OnClickListener {
	final SmsBankingPanel panel;
	private final EditText newPhoneInput;
	private final EditText otpInput;

	ChangeNumberListener(SmsBankingPanel panel, EditText newPhoneInput, EditText otpInput) {
		this.panel = panel;
		this.newPhoneInput = newPhoneInput;
		this.otpInput = otpInput;
	}

	@Override
	public final void onClick(View v) {
		if (newPhoneInput.getText().toString().trim().equals("")
				|| otpInput.getText().toString().trim().equals("")) {
			EbankUtils.showNoteDialog(panel.activity,
					panel.rootView.getResources().getString(R.string.msgInputNull));
		} else {
			panel.newPhone = newPhoneInput.getText().toString().trim();
			panel.otp = otpInput.getText().toString().trim();
			// currentPhone switches to the new number before any reply arrives, whether or not the
			// server accepts the request. The code-56 handler masks this number on the OTP panel,
			// and ChangeConfirmListener sends it in the second step.
			panel.currentPhone = panel.newPhone;
			panel.requestBody = PaymentRequests.smsBankingChange1Request(
					panel.otp, panel.newPhone);
			new ApiRequestTask(panel.activity, panel.requestBody,
					56, panel.responseHandler, 1, (ViewGroup) panel.rootView)
					.execute(new String[] { "/smsbanking/change1" });
		}
	}
}
