/*
 * Cancels SMS banking: sends the trimmed text of the delete field to the delete endpoint with
 * request code 58, or shows the input-missing note when it is blank.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

final class DeleteConfirmListener implements View.OnClickListener {
	final SmsBankingPanel panel;

	DeleteConfirmListener(SmsBankingPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		// Relies on DeleteButtonListener having set panel.deleteInput. On a code-58 success the
		// handler clears this field and returns to the create panel.
		if (panel.deleteInput.getText().toString().trim().equals("")) {
			EbankUtils.showNoteDialog(panel.activity,
					panel.rootView.getResources().getString(R.string.msgInputNull));
		} else {
			panel.requestBody = PaymentRequests
					.smsBankingDeleteRequest(panel.deleteInput
							.getText().toString().trim());
			new ApiRequestTask(panel.activity,
					panel.requestBody, 58,
					panel.responseHandler, 1, (ViewGroup)panel.rootView)
					.execute(new String[] { "/smsbanking/delete" });
		}
	}
}
