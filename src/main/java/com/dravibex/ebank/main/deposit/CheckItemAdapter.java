/*
 * Adapts a list of strings to rows of the item_publicsher layout, writing each string as the text
 * of the row's checkbox.
 */
package com.dravibex.ebank.main.deposit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravibex.ebank.main.R;

import java.util.List;

public final class CheckItemAdapter extends ArrayAdapter<String> {
	private int itemLayout = R.layout.item_publicsher;
    private LayoutInflater inflater;
	public CheckItemAdapter(Context context, List<String> objects) {
		super(context, R.layout.item_publicsher, objects);
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Its child views are kept in
        // a ViewHolder stored as the view tag, so recycled rows skip findViewById. With a null
        // root, the inflater's attach flag has no effect.
        if (convertView == null) {
        	holder = new ViewHolder(this);
        	convertView = inflater.inflate(itemLayout, null,true);
        	holder.checkBox = (CheckBox) convertView.findViewById(R.id.btnCheck);
        	holder.title = (TextView) convertView.findViewById(R.id.lblSale);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.checkBox.setText(getItem(position));
        return convertView;
	}

}
