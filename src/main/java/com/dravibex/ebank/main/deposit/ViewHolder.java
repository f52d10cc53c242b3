/*
 * Holds one list row's title and check box views, together with the CheckItemAdapter the row
 * belongs to.
 */
package com.dravibex.ebank.main.deposit;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ViewHolder
  {
    public TextView title;
    public CheckBox checkBox;
	final CheckItemAdapter outer;

    public ViewHolder(CheckItemAdapter outer)
    {
      this.outer = outer;
    }
  }
