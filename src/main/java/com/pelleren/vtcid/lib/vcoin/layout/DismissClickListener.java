/*
 * Closes whatever dialog VcoinPayment currently holds in its dialog field, which is the
 * phone-number dialog showPhoneDialog created.
 */
package com.pelleren.vtcid.lib.vcoin.layout;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private VcoinPayment manager;

    DismissClickListener(VcoinPayment vcoinManager) {
        manager = vcoinManager;
    }

    @Override
	public final void onClick(View view) {
        manager.dialog.dismiss();
    }
}
