package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCid;

final class OpenOtpViewListener implements View.OnClickListener {

    private final Context context;

    OpenOtpViewListener(LoginScreen loginScreen, Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        VTCid.getInstance().setAccount(null);
        LoginScreen.otpView = new com.pelleren.vtcid.lib.otp.LoginScreen(context);
        ((Activity) context).setContentView(LoginScreen.otpView.getView());
    }
}
