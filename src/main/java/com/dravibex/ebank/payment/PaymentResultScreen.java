package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a payment: its Description, and on success (ResponseCode above 0) the new
 * balance when the reply carries one. Back returns to the payment menu.
 */
class PaymentResultScreen extends PaymentScreen {
	static MenuItem lastItem;
	static int lastValue;
	static String lastData;

	PaymentResultScreen(Activity activity) {
		super(activity);
	}

	void show(MenuItem item, int value, String data) {
		lastItem = item;
		lastValue = value;
		lastData = data;
		String text;
		try {
			JSONObject reply = new JSONObject(data);
			text = reply.optString("Description");
			// The balance is updated only on success, and only when the reply carries it.
			if (reply.getInt("ResponseCode") > 0 && reply.has("TotalVcoinPayment")) {
				app.getAccount().setTotalVcoinPayment(reply.getInt("TotalVcoinPayment"));
			}
		} catch (JSONException e) {
			// A reply that is not JSON, or has no ResponseCode, is shown as raw text.
			text = data;
		}
		showForm(text, 1);
	}
}
