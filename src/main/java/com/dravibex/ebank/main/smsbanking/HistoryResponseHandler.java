/*
 * Turns account history replies into screen state. Code 51 parses a JSON array of transactions
 * into a fresh list on HistoryScreen, toggles the empty and list panels, and binds the list to a
 * TransactionAdapter plus a click listener that asks for details. Code 49 parses one transaction's
 * detail and shows it in a dialog. Parse failures are printed and otherwise ignored.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;
import android.widget.ListView;

import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HistoryResponseHandler implements ResponseListener {
	final HistoryScreen history;

	public HistoryResponseHandler(HistoryScreen history) {
		this.history = history;
	}

	@Override
	public final void onResponse(int requestCode, String content) {
		switch (requestCode) {
		// history list
		case 51:
			try {
				// Empty content or an empty array shows the empty panel.
				JSONArray array = content.equals("") ? new JSONArray() : new JSONArray(content);

				// The list is replaced on every reply, so the positions HistoryItemClickListener
				// uses match the rows of the adapter built from it.
				history.transactions = new ArrayList<Transaction>();
				Transaction transaction = null;
				if (array.length() == 0) {
					// listPanel is not touched here, so it keeps whatever visibility it had
					// before.
					history.emptyPanel.setVisibility(View.VISIBLE);
				} else {
					history.emptyPanel.setVisibility(View.INVISIBLE);
					history.listPanel.setVisibility(View.VISIBLE);

					// A missing key or wrong type in any element throws JSONException and stops
					// the loop. The rows parsed so far stay in the list, but no adapter is set.
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);

						transaction = new Transaction();
						transaction.serviceName = object.getString("Servicename");
						transaction.date = object.getString("DateUse");
						transaction.vcoin = object.getInt("Vcoin");
						transaction.transType = object.getInt("TransType");
						transaction.transactionId = object
								.getLong("TransactionId");

						history.transactions.add(transaction);
					}

					ListView list = (ListView) history.rootView
							.findViewById(R.id.listHistory);
					list.setOnItemClickListener(new HistoryItemClickListener(this));
					list.setAdapter(new TransactionAdapter(history,
							history.activity, history.transactions));
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			break;
		// history detail
		case 49:
			try {
				JSONObject jsonObject = new JSONObject(content);
				String status = jsonObject.getString("Status");
				String transactionName = jsonObject.getString("TransactionName");
				String dateUse = jsonObject.getString("DateUse");
				String description = jsonObject.getString("Description");
				String serviceName = jsonObject.getString("ServiceName");
				String provider = jsonObject.getString("Provider");
				int vcoin = jsonObject.getInt("Vcoin");
				EbankUtils.showHistoryDialog(history.activity, transactionName,
								dateUse, serviceName, provider, description,
								vcoin, status);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
	}
}
