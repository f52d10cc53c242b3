/*
 * Receives API replies for PackageSelectionFragment. Request code 99 answers the balance check. It
 * builds a partner top-up request from the fragment's serviceId, selectedCode, face value and
 * Vcoin cost. It then passes the request to the ODP navigator, posts it to "/topup/partnerbyvcoin"
 * with code 2 and responseHandler as the receiver, or shows the server's Description. Code 2
 * answers that post and shows its Description.
 */
package com.dravibex.ebank.main.fragment;

import android.view.ViewGroup;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class PartnerVcoinResponseCallback implements ResponseListener {

	final PackageSelectionFragment controller;

	public PartnerVcoinResponseCallback(PackageSelectionFragment controller) {
		this.controller = controller;
	}

	@Override
	public final void onResponse(int requestCode, String response) {
		switch (requestCode) {

		case 2:
			try {
				JSONObject json = new JSONObject(response);
				long responseCode = json.getLong("ResponseCode");
				String description = json.getString("Description");
				if (responseCode > 0) {
					EbankUtils.showNoteDialog(controller.activity, description);
				} else {
					EbankUtils.showNoteDialog(controller.activity, description);
				}
			} catch (JSONException e) {
				// A reply that is not JSON, or that lacks ResponseCode or Description, is only
				// logged, and no dialog appears.
				e.printStackTrace();
			}
			break;

		case 99:
			try {
				JSONObject json = new JSONObject(response);
				long responseCode = json.getLong("ResponseCode");
				String description = json.getString("Description");
				// selectedFaceValue and selectedVcoin must parse as ints, or NumberFormatException
				// is thrown. This runs before the response code is examined.
				String dataRequest = PaymentRequests.partnerTopupRequest(
						controller.serviceId, controller.selectedCode,
						Integer.parseInt(controller.selectedFaceValue),
						Integer.parseInt(controller.selectedVcoin), "");

				// Codes 30 and -306 hand the request to the ODP navigator with code 2; 32 sends
				// it directly; any other code only shows the description.
				if (responseCode == 30 || responseCode == -306) {
					MainActivity.odpNavigator.handlePayment(dataRequest, 2);
				} else if(responseCode == 32){
					new ApiRequestTask(controller.activity, dataRequest, 2,
							controller.responseHandler,
							1,
							(ViewGroup) controller.rootView).execute("/topup/partnerbyvcoin");
				} else {
					EbankUtils.showNoteDialog(controller.activity, description);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		}
	}

}
