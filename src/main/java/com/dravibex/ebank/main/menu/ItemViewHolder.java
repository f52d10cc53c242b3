/*
 * Holds the label view of a list row, reused through its view tag.
 */
package com.dravibex.ebank.main.menu;

import android.widget.TextView;

public final class ItemViewHolder {
    public TextView label;
}
