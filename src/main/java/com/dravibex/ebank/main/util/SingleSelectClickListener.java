/*
 * Makes a dialog list behave as a single choice. Tapping a card checks it and unchecks every other
 * one, reports the checked card to the callback, then closes the dialog and redraws the price
 * list.
 */
package com.dravibex.ebank.main.util;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dravibex.ebank.main.CardItem;

import java.util.List;

final class SingleSelectClickListener implements AdapterView.OnItemClickListener {
    private final List<CardItem> items;
    private final PriceAdapter adapter;
    private final CardSelectListener callback;
    private final int requestCode;
    private final Dialog dialog;

    SingleSelectClickListener(List<CardItem> cards, CardSelectListener selectListener, Dialog owner, PriceAdapter priceAdapter) {
        super();
        this.items = cards;
        this.callback = selectListener;
        // The value is fixed at 202, and it is the code passed to onCardSelected.
        this.requestCode = 202;
        this.dialog = owner;
        this.adapter = priceAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // After the two loops only the tapped item is checked; for example, tapping index 2 of 4
        // leaves the flags false, false, true, false.
        if (!items.get(position).checked) {
            items.get(position).checked = true;
        }
        for (int idx = 0; idx < items.size(); idx++) {
            if (idx == position) continue;
            items.get(idx).checked = false;
        }
        // The tapped item is the only checked one, so this search always stops at the tapped
        // position and passes that item to the callback.
        for (int idx = 0; idx < items.size(); idx++) {
            if (items.get(idx).checked) {
                callback.onCardSelected(requestCode, items.get(idx));
                break;
            }
        }
        this.dialog.dismiss();
        this.adapter.notifyDataSetChanged();
    }
}
