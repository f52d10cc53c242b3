/*
 * Binds CardItem rows into a list where each row has a checkbox labelled with the card amount and
 * a text showing its Vcoin price. A PriceViewHolder stored in the row's tag holds the looked-up
 * views, so a recycled row can be bound again without searching for them.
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

public final class PriceAdapter extends ArrayAdapter<CardItem> {
    private int layoutId;
    private LayoutInflater inflater;

    public PriceAdapter(Context context, List<CardItem> arrItems) {
        super(context, R.layout.item_price, arrItems);
        this.layoutId = R.layout.item_price;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int index, View rowView, ViewGroup parent) {
        PriceViewHolder holder;
        // A null rowView means there is no row to recycle, so one is inflated and tagged with its
        // new holder.
        if (rowView == null) {
            holder = new PriceViewHolder(this);
            // With a null root the third argument has no effect, and the parent's layout params
            // are not applied to the row's root.
            rowView = this.inflater.inflate(this.layoutId, null, true);
            holder.checkBox = (CheckBox) rowView.findViewById(R.id.btnCheck);
            holder.price = (TextView) rowView.findViewById(R.id.lblSale);
            rowView.setTag(holder);
        } else {
            holder = (PriceViewHolder) rowView.getTag();
        }

        var item = this.getItem(index);
        // The check state is set on every bind, because a recycled row still carries the previous
        // item's state.
        holder.checkBox.setChecked(item.checked);
        // An amount that already contains a dollar sign is shown as it is. Any other amount must
        // be a whole-number string, or Long.valueOf throws NumberFormatException, and it is
        // formatted with the item's currency after a space.
        if (item.amount.contains("$")) {
            holder.checkBox.setText(item.amount);
        } else {
            var amount = Long.valueOf(item.amount);
            holder.checkBox.setText(EbankUtils.formatAmountWithUnit(amount, " " + item.currency));
        }
        // vcoin must also be a numeric string, or binding this row throws.
        holder.price.setText(EbankUtils.formatAmountWithUnit(Long.valueOf(item.vcoin), " Vcoin"));
        return rowView;
    }
}
