/*
 * Opens the forgot-password view: clears the current VTCid account, builds a new AccountCheckView
 * and makes it the activity's content, keeping it in LoginScreen.forgotPasswordView.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.activation.AccountCheckView;

final class OpenForgotPasswordListener implements View.OnClickListener {

    private final Context context;

    OpenForgotPasswordListener(LoginScreen loginScreen, Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        VTCid.getInstance().setAccount(null);
        // The static field keeps the view reachable once it replaces the login layout; the context
        // must be an Activity.
        LoginScreen.forgotPasswordView = new AccountCheckView(context);
        ((Activity) context).setContentView(LoginScreen.forgotPasswordView.getView());
    }
}
