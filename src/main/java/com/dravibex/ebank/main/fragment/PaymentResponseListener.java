/*
 * Handles server replies for the mobile top-up form according to the request code. Code 9 caches
 * the raw list and keeps the entries of type Dcom as the form's cards. Code 99 is the ODP check
 * step: it builds the top-up request from the form's fields and then, depending on the result,
 * sends it to the ODP screen, posts it directly to the top-up endpoint, or shows the message. Code
 * 1 shows the returned description. Parse failures are logged and leave the screen unchanged.
 */
package com.dravibex.ebank.main.fragment;

import android.view.ViewGroup;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentResponseListener implements ResponseListener
{
	final MobileTopupForm host;

    public PaymentResponseListener(MobileTopupForm fragment) {
        host = fragment;
    }

	@Override
    public final void onResponse(int id, String data) {
        JSONObject jsonObject;
        switch (id) {
            case 9:
                // The raw JSON is kept in AppState alongside the parsed card list.
                AppState.othersJson = data;
                host.cards = EbankUtils.parseAppListByType(data, "Dcom");
                break;

            case 1:
            	long responsecode = -1;
                String description = "";
                try {
                        jsonObject = new JSONObject(data);
                        responsecode = jsonObject.getLong("ResponseCode");
                        description = jsonObject.getString("Description");

                        if (responsecode > 0) {
                        	EbankUtils.showNoteDialog(host.activity, description);
                        }
                        else {
                        	EbankUtils.showNoteDialog(host.activity, description);
                        }
                }
                catch (JSONException e) {
                        e.printStackTrace();
                }
                break;

                case 99:
                long resultcode = -1;
                try {
                    jsonObject = new JSONObject(data);
                    // A missing ResponseCode or Description throws JSONException, which is logged,
                    // and nothing is shown.
                    resultcode = jsonObject.getLong("ResponseCode");
                    String message = jsonObject.getString("Description");
                    // cardCode is parsed as an int here, so it must hold digits. The request is
                    // built before the branch, although only codes 30, -306 and 32 use it.
                    String encoded = PaymentRequests.mobileTopupRequest(host.phoneNumber, host.cardName, host.cardId, Integer.parseInt(host.cardCode),host.amount,"");
                    // Codes 30 and -306 go to the ODP screen carrying the request, code 32 sends
                    // the top-up, and any other code shows the message.
                    if (resultcode == 30 || resultcode == -306) {
                        MainActivity.odpNavigator.handlePayment(encoded,1);
                    }
                    else if (resultcode == 32){
                        // The reply to this post comes back under request code 1 to
                        // host.checkoutCallback.
                        new ApiRequestTask(host.activity, encoded, 1, host.checkoutCallback, 1, (ViewGroup) host.rootView).execute(new String[] {"/topup/mobilebyvcoin"});
                    }
                    else {
                    	EbankUtils.showNoteDialog(host.activity, message);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
