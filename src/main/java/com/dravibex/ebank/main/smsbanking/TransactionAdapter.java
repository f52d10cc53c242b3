/*
 * Renders history transactions into itemhis rows, one per list entry, reusing recycled row views
 * through a TransactionViewHolder stored in each view's tag. Each row shows the date text, the
 * service name and the Vcoin amount.
 */
package com.dravibex.ebank.main.smsbanking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravibex.ebank.main.R;

import java.util.List;

public final class TransactionAdapter extends ArrayAdapter<Transaction> {

	final HistoryScreen history;
	private LayoutInflater inflater;
	private int layoutId = R.layout.itemhis;

	public TransactionAdapter(HistoryScreen history, Context context,
			List<Transaction> transactions) {
		super(context, R.layout.itemhis, transactions);
		this.history = history;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		TransactionViewHolder holder;
		// A new row is inflated only when the ListView passes no recycled view. The holder caches
		// its three TextViews, so later calls skip findViewById.
		if (view == null) {
			holder = new TransactionViewHolder(this);
			view = inflater.inflate(layoutId, null, true);

			holder.timeView = (TextView) view.findViewById(R.id.txtTime);
			holder.timeView.setTextColor(getContext().getResources().getColor(R.color.black));
			holder.descriptionView = (TextView) view.findViewById(R.id.txtDvu);
			holder.amountView = (TextView) view.findViewById(R.id.txtVcoin);
			view.setTag(holder);
		} else {
			holder = (TransactionViewHolder) view.getTag();
		}

		Transaction transaction = getItem(position);

		// put the date on its own line above the time
		String splitedDate[] = transaction.date.split(" ");
		String date = "";
		// A date with exactly three space-separated parts, such as X Y Z, shows X on the first
		// line and Y Z on the second; any other count is shown unchanged.
		if (splitedDate.length == 3) {
			date = splitedDate[0] + "\n" + splitedDate[1] + " "
					+ splitedDate[2];
		} else {
			date = transaction.date;
		}
		holder.timeView.setText(date);
		holder.descriptionView.setText(transaction.serviceName);
		holder.amountView.setText(transaction.vcoin + "");
		return view;
	}

}
