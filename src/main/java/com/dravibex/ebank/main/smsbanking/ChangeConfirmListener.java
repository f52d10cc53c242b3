/*
 * Second step of changing the SMS banking number: sends the typed OTP together with the panel's
 * current phone to the change2 endpoint, under request code 57. ChangeNumberListener set that
 * phone to the new number, and SmsBankingResponseHandler wires this listener after a successful
 * change1 reply.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

final class ChangeConfirmListener implements View.OnClickListener {
	final SmsBankingPanel panel;
	private final TextView phoneView;
	private final TextView otpInput;

	ChangeConfirmListener(SmsBankingPanel panel, TextView phoneView, TextView otpInput) {
		this.panel = panel;
		this.phoneView = phoneView;
		this.otpInput = otpInput;
	}

	@Override
	public final void onClick(View v) {
		if (phoneView.getText().toString().trim().equals("")
				|| otpInput.getText().toString().trim().equals("")) {
			EbankUtils.showNoteDialog(panel.activity,
					panel.rootView.getResources().getString(R.string.msgInputNull));
		} else {
			// Only the OTP comes from this screen; phoneView is read just for the blank check.
			panel.requestBody = PaymentRequests
					.smsBankingChange2Request(otpInput.getText().toString().trim(),
							panel.currentPhone);
			new ApiRequestTask(panel.activity,
					panel.requestBody, 57,
					panel.responseHandler, 1, (ViewGroup)panel.rootView)
					.execute(new String[] { "/smsbanking/change2" });
		}
	}
}
