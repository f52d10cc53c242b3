/*
 * Supplies a fixed array of strings to a spinner. Each entry is drawn as a freshly built TextView
 * with the same size, color and padding in both the closed spinner and its drop-down list.
 */
package com.pelleren.vtcid.lib.vcoin.form;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

/**
 * Spinner adapter that shows each string as a single plain text row.
 */
public final class TextSpinnerAdapter implements SpinnerAdapter {
	private String[] items;

	private Context context;

	public TextSpinnerAdapter(Context context, String[] items) {
		this.items = items;
		this.context = context;
	}

	public final int getCount() {
		return items.length;
	}

	public final View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		// Reusing getView makes drop-down rows look exactly like the selected row.
		return getView(position, convertView, parent);
	}

	public final Object getItem(int position) {
		return items[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	public final int getItemViewType(int position) {
		// ITEM_VIEW_TYPE_IGNORE tells the AdapterView not to recycle these views. This matches
		// getView, which ignores convertView and builds a new TextView on every call.
		return AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = new TextView(this.context);
		// Each row is 45 by 150 dp, converted to pixels for the current screen density.
		tv.setHeight(UiFactory.dpToPx(45, this.context));
		tv.setWidth(UiFactory.dpToPx(150, this.context));
		tv.setTextColor(UiFactory.colorLinkBlue);
		tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv.setBackgroundColor(Color.TRANSPARENT);
		tv.setPadding(
				UiFactory.dpToPx(5, this.context),
				UiFactory.dpToPx(2, this.context),
				UiFactory.dpToPx(2, this.context),
				UiFactory.dpToPx(2, this.context));
		tv.setText(this.items[position]);
		tv.setTypeface(null, Typeface.NORMAL);
		tv.setTextSize(16);
		return tv;
	}

	public final int getViewTypeCount() {
		return 1;
	}

	public final boolean hasStableIds() {
		return false;
	}

	public final boolean isEmpty() {
		// This reports non-empty even for a zero-length array, while getCount returns 0 in that
		// case.
		return false;
	}

	/**
	 * Observers are not kept, so the spinner is never told of changes. The items array is treated
	 * as fixed after construction.
	 */
	public final void registerDataSetObserver(DataSetObserver observer) {
	}

	public final void unregisterDataSetObserver(DataSetObserver observer) {
	}
}
