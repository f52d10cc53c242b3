/*
 * Lets the Done key on the password field start a login with the same checks as the login button:
 * trimmed user name of 4 to 16 characters, non-empty password, credentials copied into
 * AccountStore, then LoginScreen.startLogin.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {

    private LoginScreen screen;

    LoginEditorActionListener(LoginScreen screen) {

        this.screen =  screen;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String user;
        String pass;
        boolean started;
        started = false;

        // Other editor actions are ignored and return false, so the TextView applies its default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            VTCid.getInstance().setAccount(null);
            user = screen.usernameInput.getText().toString().trim();
            pass = screen.passwordInput.getText().toString();
            DeviceUtil.hideKeyboard((Activity) screen.context);

            // check username
            if (user.length() < 4 || user.length() > 16) {
                new ApiRequests(screen.context, "");
            } else if (user.equals("") || pass.equals("")) {
                // Only reached with a 4 to 16 character name, so here it rejects an empty
                // password.
                new ApiRequests(screen.context, "");
            } else {
                if (!user.equals(AccountStore.accountName)) {
                    VTCid.debugEnabled = false;
                }
                AccountStore.accountName = user;
                AccountStore.password = pass;
                screen.startLogin(AccountStore.password);
                // True tells the TextView the action was consumed; rejected input returns false
                // even though the keyboard was hidden.
                started = true;
            }
        }
        return started;
    }
}
