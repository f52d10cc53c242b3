/*
 * Bridges a tap on the security account screen to the OTP flow. It reads the account info held by
 * SecurityAccountActivity and hands matching items to OtpController.
 */
package com.pelleren.vtcid.lib.security;

import android.view.View;

/**
 * Opens the OTP screen for each item whose service id equals 8, only on status 1.
 */
final class OpenOtpClickListener implements View.OnClickListener {
    private SecurityAccountActivity activity;

    OpenOtpClickListener(SecurityAccountActivity securityAccountActivity) {
        this.activity = securityAccountActivity;
    }

    @Override
    public final void onClick(View v) {
        // The null check makes a tap before account info is set do nothing.
        if (activity.accountInfo != null && activity.accountInfo.getResponseStatus() == 1) {
            for (SecurityResponse item : activity.accountInfo.items) {
                if (item.getServiceId() == 8) {
                    // Each match builds its own controller and show() calls setContentView, so if
                    // several items match, the last one's screen is what stays visible.
                    new OtpController(activity.activity, item).show();
                }
            }
        }
    }
}
