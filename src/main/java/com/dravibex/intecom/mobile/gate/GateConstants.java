package com.dravibex.intecom.mobile.gate;

import com.dravibex.ebank.main.R;

/**
 * Values shared by the gate's push parts: notification id base, icon and title, and the AddToken
 * note that asks for a waiting dialog and the final message.
 */
public final class GateConstants {

	public static final int baseNotificationId = 1000;
	public static final int notificationIcon = R.drawable.ic_launcher;
	public static final String notificationTitle = "eBank";
	/**
	 * An AddToken notifyNote of 2 asks for the waiting dialog and the final message.
	 */
	public static final int dialogNotifyNote = 2;
}
