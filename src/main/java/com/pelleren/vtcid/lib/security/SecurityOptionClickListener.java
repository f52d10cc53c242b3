/*
 * Routes a tap by the response status of the activity's account info. A negative status opens
 * SmsPlusController with true, zero opens it with false, and one opens SecurityOptionsScreen with
 * the account info. Any other value shows a short toast.
 */
package com.pelleren.vtcid.lib.security;

import android.view.View;
import android.widget.Toast;

final class SecurityOptionClickListener implements View.OnClickListener {
    private SecurityAccountActivity activity;

    SecurityOptionClickListener(SecurityAccountActivity securityAccountActivity) {
        this.activity = securityAccountActivity;
    }

    @Override
    public final void onClick(View v) {
        // The status getter is read once for each branch checked, in the order negative, zero,
        // one.
        if (activity.accountInfo.getResponseStatus() < 0) {
            new SmsPlusController(activity.activity, true).show();
        } else if (activity.accountInfo.getResponseStatus() == 0) {
            new SmsPlusController(activity.activity, false).show();
        } else if (activity.accountInfo.getResponseStatus() == 1) {
            new SecurityOptionsScreen(activity.activity, activity.accountInfo).show();
        } else {
            Toast.makeText(activity.activity, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
        }
    }
}
