/*
 * Receives server replies for the transfer screen and dispatches on the request code. The config
 * reply stores limits and commission in the application and then wires the fragment's views. The
 * ODP check reply decides how the transfer request is sent, and the transfer reply shows the
 * server's message. A JSON error in any branch is printed and no dialog is shown; unknown codes
 * are ignored.
 */
package com.dravibex.ebank.main.ui;

import android.view.ViewGroup;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;
import com.dravibex.ebank.main.util.TransferConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements ResponseListener {

	final TransferFragment transferFragment;

	public ResponseHandler(TransferFragment transferFragment) {
		this.transferFragment = transferFragment;
	}

	@Override
	public void onResponse(int requestCode, String result) {
		JSONObject json = null;
		long resultCode = -1;
		String description;
		switch (requestCode) {
			// Transfer limits and commission
			case 16:
				try {
					json = new JSONObject(result);
					// The config must be stored before initViews, which reads min and max back
					// from the application; if any key is missing, the exception skips both steps
					// and the fragment stays unwired.
					TransferConfig config = new TransferConfig();
					config.min = json.getInt("min");
					config.max = json.getInt("max");
					config.commissionByPercent = json.getInt("commissionbypercent");
					config.commissionByVcoin = json.getInt("commissionbyvcoin");
					MainActivity.application.setTransferConfig(config);
					transferFragment.initViews();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Result of the transfer itself
			case 14:		
				try {
					json = new JSONObject(result);
					resultCode = json.getLong("ResponseCode");
					description = json.getString("Description");
					// Both branches show the description; only a positive code also refreshes the
					// session.
					if(resultCode > 0){
						EbankUtils.showNoteDialog(transferFragment.getActivity(), description);
						MainActivity.application.refreshSession(transferFragment.getActivity());
					}
					else
						EbankUtils.showNoteDialog(transferFragment.getActivity(), description);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Result of the ODP check that precedes the transfer
			case 99:
				try {
					json = new JSONObject(result);
					resultCode = json.getLong("ResponseCode");
					description = json.getString("Description");
					// Built from the account and amount that validateAndSubmit left on the
					// fragment, plus the current reason text; it is built before the code is
					// checked, so it exists even when only a dialog follows.
					String payload = PaymentRequests.transferRequest(transferFragment.account, 
							transferFragment.amount, transferFragment.reasonEdit.getText().toString(),
							"");

					// Codes 30 and -306 send the transfer via odpNavigator. Code 32 posts it
					// directly. Any other code shows the server description.
					if(resultCode == 30L || resultCode == -306L)
						MainActivity.odpNavigator.handlePayment(payload, 14);
					else if (resultCode == 32L) {
						// Uses request code 14 and the fragment's own handler, so the reply comes
						// back to the transfer branch above.
						new ApiRequestTask(transferFragment.getActivity(), 
								payload, 
								14, 
								transferFragment.responseHandler, 
								1, 
								(ViewGroup)transferFragment.rootView)
								.execute("/account/transfer");
					} else {
						EbankUtils.showNoteDialog(transferFragment.getActivity(), description);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
		
	}

}
