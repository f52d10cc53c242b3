/*
 * Sends the user to a fixed companion app when a view is tapped. If the package is installed, its
 * launch intent is started; otherwise a VIEW intent opens its Play Store page. Both go through the
 * activity of the given OtpController.
 */
package com.pelleren.vtcid.lib.security;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelleren.vtcid.lib.util.DeviceUtil;

final class AntihackAppClickListener implements View.OnClickListener {
    /**
     * Read only for its activity, which starts whichever intent is chosen.
     */
    private OtpController controller;

    AntihackAppClickListener(OtpController otpController) {
        this.controller = otpController;
    }

    @Override
    public final void onClick(View view) {
        // The package name is checked first, so the store page is only the fallback when the app
        // is absent.
        if (DeviceUtil.isPackageInstalled(controller.activity, "com.main.otp.antihack")) {
            Intent it = controller.activity.getPackageManager().getLaunchIntentForPackage("com.main.otp.antihack");
            controller.activity.startActivity(it);
        } else {
            Intent it = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.main.otp.antihack"));
            controller.activity.startActivity(it);
        }
    }
}
