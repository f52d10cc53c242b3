package com.pelleren.vtcid.lib.vcoin.layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** Click listener cho gói nhỏ */
final class SmallPackClickListener implements View.OnClickListener {
    private final Context context;
    private VcoinPayment manager;

    SmallPackClickListener(VcoinPayment vcoinManager, Context ctx) {
        manager = vcoinManager;
        context = ctx;
    }

    @Override
	public final void onClick(View view) {
        // The cast means the context given to VcoinPayment must be an Activity.
        manager.showPhoneDialog((Activity) context, "8530");
        // This is set after the dialog opens, but before the user can press send, so the task
        // reads the right pack.
        manager.selectedPack = 0;
    }
}
