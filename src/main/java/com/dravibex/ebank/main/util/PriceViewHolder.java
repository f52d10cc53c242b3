/*
 * Holds a price row's checkbox and price text so that PriceAdapter can bind a reused row again
 * without looking its views up.
 */
package com.dravibex.ebank.main.util;

import android.widget.CheckBox;
import android.widget.TextView;

public final class PriceViewHolder {
    public TextView price;

    public CheckBox checkBox;
    final PriceAdapter adapter;

    public PriceViewHolder(PriceAdapter adapter) {
        this.adapter = adapter;
    }
}
