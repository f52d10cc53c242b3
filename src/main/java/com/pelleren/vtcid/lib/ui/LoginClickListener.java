/*
 * Handles the login button: reads and checks the typed credentials, copies them into AccountStore
 * and calls LoginScreen.startLogin, or hands the rejection to ApiRequests instead of starting a
 * login.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class LoginClickListener implements View.OnClickListener {

    private LoginScreen screen;

    LoginClickListener(LoginScreen screen) {

        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        String user;
        String pass;

        VTCid.getInstance().setAccount(null);
        user = screen.usernameInput.getText().toString().trim();
        pass = screen.passwordInput.getText().toString();
        DeviceUtil.hideKeyboard((Activity) screen.context);

        // Length is measured after trim, matching the 16-character input filter; " abc " becomes
        // "abc" (3 characters) and is rejected.
        if (user.length() < 4 || user.length() > 16) {
            new ApiRequests(screen.context, "");
        } else if (user.equals("") || pass.equals("")) {
            new ApiRequests(screen.context, "");
        } else {
            // Switching to a different user turns debug mode off; keeping the same name keeps the
            // debug flag loaded from the saved record.
            if (!user.equals(AccountStore.accountName)) {
                VTCid.debugEnabled = false;
            }
            AccountStore.accountName = user;
            AccountStore.password = pass;
            screen.startLogin(AccountStore.password);
        }
    }
}
