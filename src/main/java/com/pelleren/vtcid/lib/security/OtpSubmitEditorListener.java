/*
 * Lets the IME done key submit the OTP. On IME_ACTION_DONE it returns submitOtp's result, so an
 * empty cancel-mode field leaves the action unconsumed; any other action returns false.
 */
package com.pelleren.vtcid.lib.security;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class OtpSubmitEditorListener implements TextView.OnEditorActionListener {
    private OtpController otpScreen;

    OtpSubmitEditorListener(OtpController controller) {
        this.otpScreen = controller;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                return otpScreen.submitOtp(v);
            }
        return false;
    }
}
