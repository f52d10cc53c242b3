/*
 * Receives API replies for the card purchase screen and dispatches on the request code given to
 * ApiRequestTask. Code 99 answers the "/odp/check" call from CardPurchaseClickListener. It builds
 * a partner top-up request from the fragment state, then hands it to the ODP navigator, sends it
 * to "/topup/partnerbyvcoin" with code 2, or shows the server's Description. Code 2 answers that
 * top-up and shows its Description whatever the code.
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

public final class CardPurchaseResponseCallback implements ResponseListener {

	final CardPurchaseFragment fragment;

	public CardPurchaseResponseCallback(
			CardPurchaseFragment controller) {
		fragment = controller;
	}

	@Override
	public final void onResponse(int requestCode, String response) {
		switch (requestCode) {
		case 2:
			try {
				JSONObject json = new JSONObject(response);
				// getLong and getString throw JSONException when a key is absent, and the catch
				// then only logs it, so no dialog appears.
				long responseCode = json.getLong("ResponseCode");
				String description = json.getString("Description");
				if (responseCode > 0) {
					EbankUtils.showNoteDialog(fragment.activity, description);
				} else {
					EbankUtils.showNoteDialog(fragment.activity, description);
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
				// cardCode holds the picked amount string and must parse as an int here. The first
				// card's serviceCode is the service sent.
				String dataRequest = PaymentRequests
						.partnerTopupRequest(fragment.phoneInput.getText().toString(), 
								fragment.cards.get(0).serviceCode, 
								Integer.parseInt(fragment.cardCode), 
								fragment.amount, "");
				// 30 or -306 go through the ODP navigator, 32 pays directly, others show the
				// description.
				if (responseCode == 30 || responseCode == -306) {
					MainActivity.odpNavigator.handlePayment(dataRequest, 2);
				} else if(responseCode == 32){
					new ApiRequestTask(fragment.activity, dataRequest, 2,
							fragment.submitCallback,
							1,
								(ViewGroup) fragment.rootView).
								execute("/topup/partnerbyvcoin");
				} else {// neu loi khac
					EbankUtils.showNoteDialog(fragment.activity, description);
				}
				break;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

}
