package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.login.LoginSuccessView;

final class OpenPassportViewListener implements View.OnClickListener {

    private final Context context;

    OpenPassportViewListener(LoginScreen loginScreen, Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        VTCid.getInstance().setAccount(null);
        LoginScreen.passportView = new LoginSuccessView(context);
        ((Activity) context).setContentView(LoginScreen.passportView.getView());
    }
}
