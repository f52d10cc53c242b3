/*
 * Republishes the gate's two background drawable ids from the app's R class as constants.
 */
package com.dravibex.intecom.mobile.gate;

import com.dravibex.ebank.main.R;

/** R-style holder: the gate's drawables. */
public final class DrawableIds {

	public static final int bgr_gate = R.drawable.bgr_gate;
	public static final int bgr_dialoggate = R.drawable.bgr_dialoggate;
}
