package com.pelleren.vtcid.lib.vcoin.view;

import android.app.Activity;
import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * Click listener for the login screen's submit button.
 * <p>
 * Behavior:
 * 1. Validates username (10-11 characters) and password (non-empty)
 * 2. Creates command 16 request
 * 3. Starts BalanceCheckTask to send the request
 * 4. Hides keyboard
 */
final class LoginButtonListener implements View.OnClickListener {

    private VcoinLoginScreen screen;

    /**
     * @param screen the parent VcoinLoginScreen
     */
    LoginButtonListener(VcoinLoginScreen screen) {
        this.screen = screen;
    }

    /**
     * Validates inputs and starts the balance check task.
     *
     * @param v the clicked button
     */
    @Override
    public final void onClick(View v) {
        // Get input values
        screen.username = screen.loginView.accountInput.getText().toString();
        screen.password = screen.loginView.passwordInput.getText().toString();

        // Validate inputs
        boolean valid = true;
        // Empty fields are checked first. The username must then be 10 or 11 characters, so 9 or
        // 12 is rejected. The password may be any non-empty length.
        if (screen.username.equals("") || screen.password.equals("")) {
            valid = false;
        } else if (screen.username.length() < 10 || screen.username.length() > 11) {
            valid = false;
        }

        // Only valid input gets past here. The password is sent as its MD5 hex, not as typed.
        if (!valid) {
            // One message for every failure, so it never says which field was wrong.
            new ApiRequests(screen.context, "Tên tài khoản hoặc mật khẩu bạn nhập không đúng");
            return;
        }

        // Create command 16 request
        String request = ApiRequests.createCommand16Request(
                VTCid.appVersion, 16, "android", 1,
                screen.username,
                ApiRequests.md5Hex(screen.password),
                VTCid.appKey, VTCid.environment);

        // Start balance check task
        new BalanceCheckTask(screen, (Activity) screen.context).execute(new String[]{request});

        // Hide keyboard
        DeviceUtil.hideKeyboard((Activity) screen.context);
    }
}
