/*
 * Passes the string the user tapped in a dialog list to a value-selection callback, then closes
 * the dialog and tells the check-item adapter to redraw its rows.
 */
package com.dravibex.ebank.main.util;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dravibex.ebank.main.deposit.CheckItemAdapter;

import java.util.List;

final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    private final OnValueSelectedListener listener;
    private final List<String> items;
    private final Dialog dialog;
    private final CheckItemAdapter adapter;

    DialogItemClickListener(OnValueSelectedListener valueListener, List<String> values, Dialog owner, CheckItemAdapter itemAdapter) {
        this.listener = valueListener;
        this.items = values;
        this.dialog = owner;
        this.adapter = itemAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes this stored list, so it must hold the same rows, in the same order,
        // that the list view shows; a position past its end throws IndexOutOfBoundsException.
        this.listener.onValueSelected(this.items.get(position));
        this.dialog.dismiss();
        this.adapter.notifyDataSetChanged();
    }
}
