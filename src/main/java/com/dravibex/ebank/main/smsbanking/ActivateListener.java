/*
 * Sends the OTP the user typed to activate SMS banking, but only when both the shown phone and the
 * OTP field are non-blank. The request body is stored on the shared panel, and the reply goes to
 * the panel's response handler under request code 54.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

final class ActivateListener implements View.OnClickListener {
	final SmsBankingPanel panel;
	private final TextView phoneView;
	private final EditText otpInput;

	ActivateListener(SmsBankingPanel panel, TextView phoneView, EditText otpInput) {
		this.panel = panel;
		this.phoneView = phoneView;
		this.otpInput = otpInput;
	}

	@Override
	public final void onClick(View v) {
		// Both fields are trimmed first, so input made only of spaces counts as empty and shows
		// the input-missing note instead of sending a request.
		if (phoneView.getText().toString().trim().equals("") || otpInput.getText().toString().trim().equals("")) {
			EbankUtils.showNoteDialog(panel.activity, panel.rootView.getResources().getString(R.string.msgInputNull));
		} else {
			panel.requestBody = PaymentRequests.smsBankingActivateRequest(otpInput.getText().toString().trim());
			new ApiRequestTask(panel.activity, panel.requestBody, 54, panel.responseHandler, 1, (ViewGroup) panel.rootView).execute(new String[] { "/smsbanking/activate" });
		}
	}
}
