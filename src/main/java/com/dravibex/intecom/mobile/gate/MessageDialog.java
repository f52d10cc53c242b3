package com.dravibex.intecom.mobile.gate;

import android.app.Activity;
import android.app.AlertDialog;

/** Shows a gate message in a dialog with a close button. */
public final class MessageDialog {

	public static void showMessage(Activity activity, String message) {
		// A null listener still closes the dialog when the button is tapped.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("Đóng", null).show();
	}
}
