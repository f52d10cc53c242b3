package com.dravibex.intecom.mobile.gate;

import com.dravibex.ebank.main.R;

/** R-style holder: the view ids of the gate's dialog. */
public final class ViewIds {

	/**
	 * Copies of the dialog's R ids, under the names the gate code uses.
	 */
	public static final int txtmsg_id = R.id.txtmsg_id;
	public static final int btn_thietlapmang = R.id.btn_thietlapmang;
	public static final int btn_xacnhan = R.id.btn_xacnhan;
}
