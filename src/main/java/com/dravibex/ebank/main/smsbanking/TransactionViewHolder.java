/*
 * Caches the three TextViews of one history row; TransactionAdapter stores it as the row view's
 * tag.
 */
package com.dravibex.ebank.main.smsbanking;

import android.widget.TextView;

public final class TransactionViewHolder {

	final TransactionAdapter adapter;
	public TextView timeView;
	public TextView descriptionView;
	public TextView amountView;

	public TransactionViewHolder(TransactionAdapter ad) {
		this.adapter = ad;
	}
}
