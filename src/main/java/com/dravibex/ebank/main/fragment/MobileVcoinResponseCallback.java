/*
 * Receives API replies for PartnerTopupForm. Request code 99 answers the "/odp/check" call from
 * PartnerTopupSubmitListener. It builds a mobile top-up request from the form's phone number, card
 * name, card id, denomination and Vcoin amount. It then passes the request to the ODP navigator,
 * sends it to "/topup/mobilebyvcoin" with code 1, or shows the server's Description instead. Code
 * 1 answers that top-up and only shows its Description.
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

public final class MobileVcoinResponseCallback implements ResponseListener {
	
	final PartnerTopupForm form;

	public MobileVcoinResponseCallback(
			PartnerTopupForm controller) {
		form = controller;
	}

	@Override
	public final void onResponse(int requestCode, String response) {
		switch (requestCode) {

		case 1:
			try {
				JSONObject json = new JSONObject(response);
				long responseCode = json.getLong("ResponseCode");
				String description = json.getString("Description");
				if (responseCode > 0) {
					EbankUtils.showNoteDialog(form.activity, description);
				} else {
					EbankUtils.showNoteDialog(form.activity, description);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		case 99:
			try {
				JSONObject json = new JSONObject(response);
				long responseCode = json.getLong("ResponseCode");
				String description = json.getString("Description");
				// The request is built before the response code is checked. A cardCode that does
				// not parse throws NumberFormatException here, even when only the description
				// would be shown.
				String dataRequest = PaymentRequests.mobileTopupRequest(
						form.phoneNumber, form.cardName, 
						form.cardId, Integer.parseInt(form.cardCode), form.amount, "");

				// 30 or -306 go to the ODP navigator with code 1, 32 sends the request directly,
				// others show the description.
				if (responseCode == 30 || responseCode == -306) {
					MainActivity.odpNavigator.handlePayment(dataRequest, 1);
				} else if(responseCode == 32){
					new ApiRequestTask(form.activity, dataRequest, 1,
							form.checkoutCallback,
							1,
								(ViewGroup) form.rootView).
								execute("/topup/mobilebyvcoin");
				} else {
					EbankUtils.showNoteDialog(form.activity, description);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		}
	}

}
