/*
 * Handles the second pack button. It opens the phone-number dialog with short code "8730" and
 * records pack 1, which SmsSendTask later reads to pick the purchase amount it logs.
 */
package com.pelleren.vtcid.lib.vcoin.layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** Click listener cho gói lớn */
final class LargePackClickListener implements View.OnClickListener {
    private final Context context;
    private VcoinPayment manager;

    LargePackClickListener(VcoinPayment vcoinManager, Context ctx) {
        manager = vcoinManager;
        context = ctx;
    }

    @Override
	public final void onClick(View view) {
        manager.showPhoneDialog((Activity) context, "8730");
        // selectedPack is read only after the send task finishes, so setting it after the dialog
        // opens is early enough.
        manager.selectedPack = 1;
    }
}
