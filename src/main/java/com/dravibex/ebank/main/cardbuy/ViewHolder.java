/*
 * Holds the views of one card row; CardListAdapter.getView fills it once when a row is inflated,
 * stores it as the row's tag and reuses it when the row is recycled.
 */
package com.dravibex.ebank.main.cardbuy;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewHolder {
	final CardListAdapter adapter;
	public TextView lblCodeTitle;
	public TextView lblSerialTitle;
	public LinearLayout lineCopy;
	public LinearLayout lineDate;
	public TextView tvCardCode;
	public TextView tvSerial;
	public TextView tvTerm;
	CheckBox checkItem;
	
	public ViewHolder(CardListAdapter cardListAdapter) {
		adapter = cardListAdapter;
	}
}
