package com.pelleren.vtcid.lib.vcoin.view;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * Keyboard action listener for the login screen.
 * <p>
 * When the "DONE" action (EditorInfo.IME_ACTION_DONE) is pressed,
 * validates the input and starts the balance check task.
 * Returns false for other actions; for DONE, returns whether the input was valid.
 */
final class LoginEditorListener implements TextView.OnEditorActionListener {

    private VcoinLoginScreen screen;

    /**
     * @param screen the parent VcoinLoginScreen
     */
    LoginEditorListener(VcoinLoginScreen screen) {
        this.screen = screen;
    }

    /**
     * Handles IME action events.
     * Only responds to IME_ACTION_DONE. Others pass through.
     *
     * @param tv      the EditText that triggered the event
     * @param actionId the action ID
     * @param event   the key event (may be null)
     * @return true if DONE was pressed with valid input, false otherwise
     */
    @Override
    public final boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        // Other IME actions return false so the platform handles them as usual.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }

        // Same validation as LoginButtonListener
        boolean valid = true;
        // Values are stored on the screen before validation, so the screen holds them even when
        // they are rejected.
        screen.username = screen.loginView.accountInput.getText().toString();
        screen.password = screen.loginView.passwordInput.getText().toString();

        // Same rule as LoginButtonListener: both non-empty, username 10 or 11 characters. Keep the
        // two in step.
        if (screen.username.equals("") || screen.password.equals("")) {
            valid = false;
        } else if (screen.username.length() < 10 || screen.username.length() > 11) {
            valid = false;
        }

        if (!valid) {
            // The listener then returns false, so the platform's default DONE handling still runs.
            new ApiRequests(screen.context, "Tên tài khoản hoặc mật khẩu bạn nhập không đúng");
        } else {
            String request = ApiRequests.createCommand16Request(
                    VTCid.appVersion, 16, "android", 1,
                    screen.username,
                    ApiRequests.md5Hex(screen.password),
                    VTCid.appKey, VTCid.environment);

            // The task is started before the keyboard is hidden, matching the button path.
            new BalanceCheckTask(screen, (Activity) screen.context).execute(new String[]{request});
            DeviceUtil.hideKeyboard((Activity) screen.context);
        }

        // true consumes the DONE action only when a request was actually sent.
        return valid;
    }
}
