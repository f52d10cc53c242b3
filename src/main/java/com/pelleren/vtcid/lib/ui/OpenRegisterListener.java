/*
 * Opens the register view: clears the current VTCid account, builds a new RegisterScreen and makes
 * it the activity's content, keeping it in LoginScreen.registerView; the context must be an
 * Activity.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCid;

final class OpenRegisterListener implements View.OnClickListener {

    private final Context context;

    OpenRegisterListener(LoginScreen loginScreen, Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        VTCid.getInstance().setAccount(null);
        LoginScreen.registerView = new com.pelleren.vtcid.lib.otp.RegisterScreen(context);
        ((Activity) context).setContentView(LoginScreen.registerView.getView());
    }
}
