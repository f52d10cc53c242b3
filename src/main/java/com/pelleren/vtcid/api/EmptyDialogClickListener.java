/*
 * Alert button handler that does nothing, so pressing the button only lets AlertDialog close
 * itself as usual.
 */
package com.pelleren.vtcid.api;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	EmptyDialogClickListener(NoConnectionDialog owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//nothing
	}
	
}
