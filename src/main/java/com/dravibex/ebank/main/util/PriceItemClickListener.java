/*
 * Marks one entry of the list as picked; the list is shared with the SaleAdapter, so the check
 * flags set here are what its rows redraw from.
 */
package com.dravibex.ebank.main.util;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dravibex.ebank.main.CardItem;

import java.util.List;

/**
 * Checks only the tapped entry, reports it with the code the dialog was opened for, then closes
 * the dialog.
 */
class PriceItemClickListener implements AdapterView.OnItemClickListener {
    private final List<CardItem> items;
    private final SaleAdapter adapter;
    private final CardActionListener callback;
    private final int requestCode;
    private final Dialog dialog;

    PriceItemClickListener(List<CardItem> list, SaleAdapter saleAdapter, CardActionListener listener, int code, Dialog owner) {
        this.items = list;
        this.adapter = saleAdapter;
        this.callback = listener;
        this.requestCode = code;
        this.dialog = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rewrites every entry, so exactly one stays checked: a tap at position 2 of 4 leaves only
        // index 2 true.
        for (int idx = 0; idx < items.size(); idx++) {
            items.get(idx).checked = idx == position;
        }
        // The position indexes the list directly, so the adapter must show the entries in list
        // order.
        callback.onSelect(requestCode, items.get(position));
        this.dialog.dismiss();
        this.adapter.notifyDataSetChanged();
    }
}
