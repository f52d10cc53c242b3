package com.dravibex.ebank.main.util;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dravibex.ebank.main.CardItem;

import java.util.List;

/**
 * Bank picker: gives the tapped bank the service type at the same position of codes, then acts as
 * PriceItemClickListener with code 128.
 */
final class MultiPriceItemClickListener extends PriceItemClickListener {
    private final List<CardItem> items;
    private final int[] codes;

    MultiPriceItemClickListener(List<CardItem> list, int[] serviceTypes, SaleAdapter saleAdapter, CardActionListener listener, Dialog owner) {
        // Every bank picked here is reported with action code 128.
        super(list, saleAdapter, listener, 128, owner);
        this.items = list;
        this.codes = serviceTypes;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // codes must be at least as long as the list, because position indexes both. The type is
        // set before super reports the item, so the listener sees it.
        items.get(position).serviceType = codes[position];
        super.onItemClick(adapterView, view, position, id);
    }
}
