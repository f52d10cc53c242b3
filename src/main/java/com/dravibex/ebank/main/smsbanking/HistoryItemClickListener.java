/*
 * Opens the detail of a tapped history row: looks up its transaction type and id in the screen's
 * list and posts them to the history detail endpoint with request code 49.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final HistoryResponseHandler handler;

	HistoryItemClickListener(HistoryResponseHandler responseHandler) {
		this.handler = responseHandler;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes history.transactions directly; this lines up because the same list
		// backs the TransactionAdapter.
		handler.history.requestBody = PaymentRequests
				.historyDetailRequest(
						handler.history.transactions.get(position).transType,
						handler.history.transactions.get(position).transactionId);
		new ApiRequestTask(handler.history.activity, handler.history.requestBody,
				49, handler.history.responseHandler, 1, (ViewGroup) view)
				.execute(new String[] { "/account/historydetail" });
	}
}
