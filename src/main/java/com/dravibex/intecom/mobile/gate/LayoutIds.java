package com.dravibex.intecom.mobile.gate;

import com.dravibex.ebank.main.R;

/** R-style holder: the gate's layouts. */
public final class LayoutIds {

	/**
	 * Copy of the app's layout id, under the gate's name.
	 */
	public static final int dialoggate = R.layout.dialoggate;
}
