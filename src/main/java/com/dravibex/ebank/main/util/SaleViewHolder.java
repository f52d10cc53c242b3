/*
 * Holds the checkbox and two text views of a sale row so that SaleAdapter can bind a reused row
 * again without looking its views up.
 */
package com.dravibex.ebank.main.util;

import android.widget.CheckBox;
import android.widget.TextView;

public final class SaleViewHolder {
    public TextView hisAmount;
    public TextView sale;

    public CheckBox checkBox;
    final SaleAdapter adapter;

    public SaleViewHolder(SaleAdapter adapter) {
        this.adapter = adapter;
    }
}
