/*
 * Dismisses LoginScreen's progress dialog when the 60-second timer message (what 1) posted by
 * startLogin arrives.
 */
package com.pelleren.vtcid.lib.ui;

import android.os.Handler;
import android.os.Message;

import com.pelleren.vtcid.lib.util.DeviceUtil;

final class ProgressTimeoutCallback implements Handler.Callback {

    private LoginScreen screen;

    ProgressTimeoutCallback(LoginScreen screen) {

        this.screen = screen;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        if (msg.what == 1) {
            DeviceUtil.dismissDialog(screen.progressDialog);
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }
}
