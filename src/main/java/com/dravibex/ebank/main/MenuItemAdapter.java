package com.dravibex.ebank.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Menu list of an older tab screen: each row shows its item's title, and a tap hands the row's
 * position and item to open.
 */
public abstract class MenuItemAdapter extends ArrayAdapter<MenuItem> {
	protected final Activity activity;

	protected MenuItemAdapter(Activity activity, List<MenuItem> items) {
		super(activity, android.R.layout.simple_list_item_1, items);
		this.activity = activity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// simple_list_item_1 is a single TextView, which makes this cast hold.
		TextView row = (TextView) super.getView(position, convertView, parent);
		final MenuItem item = getItem(position);
		row.setText(item.title);
		// The listener is set on the row itself and renewed on every bind, so a recycled row opens
		// its current position.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(position, item);
			}
		});
		return row;
	}

	protected abstract void open(int position, MenuItem item);
}
