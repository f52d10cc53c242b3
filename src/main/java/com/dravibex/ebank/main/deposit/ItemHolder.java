/*
 * Caches a recharge-list row's child views in the row's tag. Header rows fill titleView and
 * helpView; item rows fill titleView, iconView and descView.
 */
package com.dravibex.ebank.main.deposit;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {
    public TextView titleView;
    public ImageView iconView;
    public TextView descView;
    public TextView helpView;
}
