/*
 * Holds one telco row's name and thumbnail views, stored as the row's tag.
 */
package com.dravibex.ebank.main.cardbuy;

import android.widget.ImageView;
import android.widget.TextView;

public final class TelcoViewHolder {
	public TextView nameText;
	public ImageView thumbnail;
}
