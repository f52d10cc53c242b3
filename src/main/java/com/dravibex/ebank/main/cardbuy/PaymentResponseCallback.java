/*
 * Receives the server replies for the top-up screen and dispatches on the request type that was
 * passed to ApiRequestTask. Types 3 and 4 fill the prepaid and postpaid card lists, 6 the prefix
 * tables, and 7 and 8 the selected prepaid or postpaid product. Type 99 handles the order check,
 * which moves the payment on, and type 1 handles the final top-up result. Each case stores its
 * parsed data on the fragment or opens a dialog.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.ViewGroup;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentResponseCallback implements ResponseListener {

	final RechargeMobileFragment fragment;

	public PaymentResponseCallback(RechargeMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(int requestType, String data) {
		switch (requestType) {
		case 1:
			try {
				JSONObject jsonResult = new JSONObject(data);
				long responseCode = jsonResult.getLong("ResponseCode");
				String description = jsonResult.getString("Description");
				// Whatever the sign of ResponseCode, the Description text is shown. A malformed
				// reply only prints the stack trace.
				if (responseCode > 0) {
					EbankUtils.showNoteDialog(fragment.activity,
							description);
				} else {
					EbankUtils.showNoteDialog(fragment.activity,
							description);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			fragment.postpaidCards = EbankUtils.parseServiceList(data);
			break;
		case 3:
			fragment.prepaidCards = EbankUtils.parseServiceList(data);
			break;
		case 6:
			fragment.prefixList = EbankUtils.parseTelcoList(data);
			// parsePrefixes reads the first five entries, so the parsed list needs at least that
			// many.
			fragment.parsePrefixes();
			break;
		case 7:
			fragment.selectedProduct = EbankUtils.parseServiceObject(data);
			EbankUtils.showServiceDialog(fragment.activity,
					fragment.selectedProduct, this.fragment.priceSelectCallback);
			break;
		case 8:
			fragment.selectedProduct = EbankUtils.parseServiceObject(data);
			String[] parts = fragment.selectedProduct.amount.split("#");
			String[] vcoinParts = fragment.selectedProduct.vcoin.split("#");
			// vcoinRate is coins per 1000 of money, taken from the first price pair. Amount
			// "10000#20000" with vcoin "9500#19000" gives 1000 * 9500 / 10000 = 950, which
			// AmountTextWatcher then applies to typed amounts.
			this.fragment.vcoinRate = (1000 * Double
					.parseDouble(vcoinParts[0]))
					/ Double.parseDouble(parts[0]);
			break;
		case 99:
			try {
				JSONObject jsonResult = new JSONObject(data);
				long responseCode = jsonResult.getLong("ResponseCode");
				String description = jsonResult.getString("Description");
				// The top-up body is built before the code is checked, so amountString and
				// vcoinAmount must both be whole-number strings by this point.
				String orderData = PaymentRequests
						.mobileTopupRequest(this.fragment.phoneNumber,
								this.fragment.paymentType, this.fragment.providerId,
								Integer.parseInt(this.fragment.amountString),
								Integer.parseInt(this.fragment.vcoinAmount), "");
				// Codes 30 and -306 send the order to odpNavigator, and 32 submits it directly.
				// Any other code shows Description.
				if ((responseCode == 30) || (responseCode == -306)) {
					MainActivity.odpNavigator.handlePayment(orderData, 1);
				} else if (responseCode == 32) {
					// The top-up reply comes back as request type 1 through the fragment's shared
					// handler.
					new ApiRequestTask(fragment.activity, orderData,
							1,
							this.fragment.responseHandler, 1,
							(ViewGroup) this.fragment.rootView)
							.execute(new String[] { "/topup/mobilebyvcoin" });
				} else {
					EbankUtils.showNoteDialog(fragment.activity,
							description);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

}
