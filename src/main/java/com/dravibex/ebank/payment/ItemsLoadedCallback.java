/*
 * A ResponseCode of zero or less shows the server's Description and stops. Otherwise each service
 * becomes a MenuItem whose sub-items are its amounts, and the whole list replaces the stored one
 * before the menu is rebuilt. A missing key or a wrong type falls into the JSONException branch.
 */
package com.dravibex.ebank.payment;

import com.dravibex.ebank.main.MenuItem;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the payment services of request type 2 ({ResponseCode, Items: [{Provider, Servicename,
 * Servicecode, Amounts}]}) into GlobalApplication.paymentItems and builds the payment menu.
 */
class ItemsLoadedCallback implements ResponseListener {

	@Override
	public void onResponse(int code, String data) {
		try {
			JSONObject reply = new JSONObject(data);
			if (reply.getInt("ResponseCode") <= 0) {
				EbankUtils.showNoteDialog(PaymentActivity.activity, reply.optString("Description"));
				return;
			}
			JSONArray services = reply.getJSONArray("Items");
			List<MenuItem> items = new ArrayList<MenuItem>();
			for (int i = 0; i < services.length(); i++) {
				JSONObject service = services.getJSONObject(i);
				MenuItem item = new MenuItem();
				item.provider = service.getString("Provider");
				item.title = service.getString("Servicename");
				item.code = service.getString("Servicecode");
				JSONArray amounts = service.getJSONArray("Amounts");
				for (int j = 0; j < amounts.length(); j++) {
					MenuItem amount = new MenuItem();
					// Keeps the raw Vcoin value for the payment request and a formatted title for
					// the list row.
					amount.value = amounts.getInt(j);
					amount.title = EbankUtils.formatAmount(amount.value) + " Vcoin";
					item.addSubItem(amount);
				}
				items.add(item);
			}
			// Assigned only after every service has parsed, so a failure midway leaves the earlier
			// list in place.
			PaymentActivity.app.paymentItems = items;
			PaymentActivity.buildItemList();
		} catch (JSONException e) {
			EbankUtils.showNoteDialog(PaymentActivity.activity, "Dữ liệu không hợp lệ");
		}
	}
}
