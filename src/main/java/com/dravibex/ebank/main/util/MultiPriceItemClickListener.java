package com.dravibex.ebank.main.util;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dravibex.ebank.main.CardItem;

import java.util.List;

/**
 * Bank picker: checks only the tapped bank, gives it the service type at the same position of
 * codes, reports it with code 128, then closes the dialog.
 */
final class MultiPriceItemClickListener implements AdapterView.OnItemClickListener {
    private final List<CardItem> items;
    private final int[] codes;
    private final SaleAdapter adapter;
    private final CardActionListener callback;
    private final Dialog dialog;

    MultiPriceItemClickListener(List<CardItem> list, int[] serviceTypes, SaleAdapter saleAdapter, CardActionListener listener, Dialog owner) {
        this.items = list;
        this.codes = serviceTypes;
        this.adapter = saleAdapter;
        this.callback = listener;
        this.dialog = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        for (int idx = 0; idx < items.size(); idx++) {
            items.get(idx).checked = idx == position;
        }
        CardItem item = items.get(position);
        item.serviceType = codes[position];
        callback.onSelect(128, item);
        this.dialog.dismiss();
        this.adapter.notifyDataSetChanged();
    }
}
