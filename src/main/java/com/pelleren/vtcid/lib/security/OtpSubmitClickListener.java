/*
 * Forwards a tap on the OTP submit button to OtpController.submitOtp and ignores its boolean
 * result.
 */
package com.pelleren.vtcid.lib.security;

import android.view.View;

final class OtpSubmitClickListener implements View.OnClickListener {
    private OtpController controller;

    OtpSubmitClickListener(OtpController otpController) {
        this.controller = otpController;
    }

    @Override
    public final void onClick(View v) {
        controller.submitOtp(v);
    }
}
