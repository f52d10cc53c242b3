/*
 * Opens the quick play view: clears the current VTCid account, builds a new QuickPlayView and
 * makes it the activity's content, keeping it in LoginScreen.quickPlayView.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.login.QuickPlayView;

final class OpenQuickPlayListener implements View.OnClickListener {

    private final Context context;

    OpenQuickPlayListener(LoginScreen loginScreen, Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        VTCid.getInstance().setAccount(null);
        // The context must be an Activity, since it is cast to swap the content view.
        LoginScreen.quickPlayView = new QuickPlayView(context);
        ((Activity) context).setContentView(LoginScreen.quickPlayView.getView());
    }
}
