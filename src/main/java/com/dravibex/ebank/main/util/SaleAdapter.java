/*
 * Binds CardItem rows into a list where each row's checkbox shows the item's service name and
 * checked state. A SaleViewHolder kept in the row's tag holds the looked-up views for reuse.
 */
package com.dravibex.ebank.main.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.R;

import java.util.List;

public final class SaleAdapter extends ArrayAdapter<CardItem> {
    private int layoutId;
    private List<CardItem> items;
    private LayoutInflater inflater;

    public SaleAdapter(Context context, List<CardItem> arrItems) {
        super(context, R.layout.item_publicsher, arrItems);
        layoutId = R.layout.item_publicsher;
        this.items = arrItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int index, View rowView, ViewGroup parent) {
        SaleViewHolder holder;
        // A null rowView means there is no row to recycle; the new row is tagged with its holder
        // so that later binds skip findViewById.
        if (rowView == null) {
            holder = new SaleViewHolder(this);
            // With a null root the third argument has no effect, and the parent's layout params
            // are not applied to the row's root.
            rowView = inflater.inflate(layoutId, null, true);
            holder.checkBox = (CheckBox) rowView.findViewById(R.id.btnCheck);
            holder.sale = (TextView) rowView.findViewById(R.id.lblSale);
            holder.hisAmount = (TextView) rowView.findViewById(R.id.lblHisAmount);
            rowView.setTag(holder);
        } else {
            holder = (SaleViewHolder) rowView.getTag();
        }
        var value = getItem(index);
        // The check state is set on every bind so that a recycled row does not keep the previous
        // item's check.
        holder.checkBox.setChecked(value.checked);
        holder.checkBox.setText(value.serviceName);
        return rowView;
    }
}
