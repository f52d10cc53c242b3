/*
 * Builds the login view and drives user name and password sign-in. The constructor wires the
 * layout's controls to the listener classes, loads any saved record through AccountStore,
 * pre-fills the inputs and may start an automatic login. startLogin shows a progress dialog with a
 * 60-second dismissal timer and runs a LoginTask whose reply goes to LoginResultListener, while
 * requestResult handles the OTP reply and hands off to PhoneStatusTask or finishes the activity.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.activation.AccountCheckView;
import com.pelleren.vtcid.lib.api.LoginTask;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.login.QuickPlayView;
import com.pelleren.vtcid.lib.phone.PhoneUpdateDialog;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginScreen implements IVTCid {

    /**
     * Set by OpenRegisterListener, OpenForgotPasswordListener, OpenQuickPlayListener and
     * PhoneStatusTask when they replace the activity's content.
     */
    public static com.pelleren.vtcid.lib.otp.RegisterScreen registerView = null;
    public static AccountCheckView forgotPasswordView = null;
    public static QuickPlayView quickPlayView = null;
    public static PhoneUpdateDialog phoneUpdateView = null;
    /**
     * Package-private so the listeners and tasks in this package can reach the inputs, context and
     * dialog; progressDialog is replaced on each startLogin.
     */
    ProgressDialog progressDialog;
    EditText usernameInput;
    EditText passwordInput;
    Context context;
    private LoginLayout layout;
    private Handler handler;

    public LoginScreen(Context context) {

        this.context = context;
        VTCidActivity.screenState = 0;
        layout = new LoginLayout(context);

        usernameInput = layout.usernameInput;
        passwordInput = layout.passwordInput;

        // Bit 2 of loginType shows the right button, bit 1 the left button
        int rightButtonFlag = (byte) (VTCid.loginType << 5) >> 7;
        // The byte cast makes the shifted bit the sign bit and >> 7 spreads it, giving -1 or 0:
        // loginType 6 gives 6 << 5 = 192, byte -64, result -1 (shown), while loginType 4 gives 4
        // << 6 = 256, byte 0, result 0 (left button hidden).
        if (rightButtonFlag == 0) {
            layout.rightButton.setVisibility(View.GONE);
        } else {
            layout.rightButton.setVisibility(View.VISIBLE);
        }

        int leftButtonFlag = (byte) (VTCid.loginType << 6) >> 7;
        if (leftButtonFlag == 0) {
            layout.leftButton.setVisibility(View.GONE);
        } else {
            layout.leftButton.setVisibility(View.VISIBLE);
        }

        // The social button row is hidden only when both buttons are.
        if (leftButtonFlag == 0 && rightButtonFlag == 0) {
            layout.socialButtonsLayout.setVisibility(View.GONE);
        } else {
            layout.socialButtonsLayout.setVisibility(View.VISIBLE);
        }

        // 16 matches the upper bound the login listeners check.
        layout.usernameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        layout.forgotPasswordText.setOnClickListener(new OpenForgotPasswordListener(this, context));
        layout.registerText.setOnClickListener(new OpenRegisterListener(this, context));
        layout.quickPlayText.setOnClickListener(new OpenQuickPlayListener(this, context));
        layout.loginButton.setOnClickListener(new LoginClickListener(this));
        layout.leftButton.setOnClickListener(new FacebookLoginListener(this, context));
        layout.rightButton.setOnClickListener(new GoogleLoginListener(this, context));
        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));

        boolean isAutoLogin = false;

        // The device ID is looked up once and cached on VTCid; loadAccount only accepts a record
        // written with the same ID.
        if (VTCid.deviceId == null) {
            VTCid.deviceId = DeviceUtil.getDeviceId(context);
        }
        // Loading also sets VTCid.debugEnabled and VTCid.pendingCount from the record.
        isAutoLogin = AccountStore.loadAccount(VTCid.deviceId);

        if (!AccountStore.accountName.equals("")) {
            usernameInput.setText(AccountStore.accountName);
            usernameInput.setSelection(usernameInput.getText().length());
            passwordInput.setText(AccountStore.password);
            passwordInput.setSelection(passwordInput.getText().length());
        }

        // Needs the saved flag plus a non-empty name and password; saveAccount writes the flag
        // off, so a record written by LoginResultListener is what triggers this.
        if (isAutoLogin && !AccountStore.accountName.equals("") && !AccountStore.password.equals("")) {

            String username = AccountStore.accountName;
            startLogin(AccountStore.password);
        }
    }

    /**
     * Each call makes a new Handler and dialog; the what=1 message fires after 60000 ms and
     * ProgressTimeoutCallback dismisses the dialog even if no reply came.
     */
    final void startLogin(String accountPassword) {
        handler = new Handler(new ProgressTimeoutCallback(this));
        progressDialog = ProgressDialog.show(context, "", "", true);
        handler.sendEmptyMessageDelayed(1, 60000L);

        IVTCid callback = new LoginResultListener(this, context);

        // nextInt(10000) yields 0 to 9999, sent as a string.
        int nonce = new Random().nextInt(10000);
        // The argument is passed through md5Hex before sending, while the user name is read from
        // AccountStore, so callers must set AccountStore.accountName first.
        String request = ApiRequests.createLoginRequest("android", VTCid.appVersion, 0, AccountStore.accountName, ApiRequests.md5Hex(accountPassword), String.valueOf(nonce), 2, VTCid.environment, VTCid.appKey);
        LoginTask task = new LoginTask(callback, (Activity) context);
        task.execute(new String[]{request});
    }

    public final View getView() {
        // Re-fills the inputs from AccountStore on every call, so coming back from another screen
        // shows the latest stored name and password with the cursor at the end.
        if (!AccountStore.accountName.equals("")) {
            usernameInput.setText(AccountStore.accountName);
            usernameInput.setSelection(usernameInput.getText().length());
            passwordInput.setText(AccountStore.password);
            passwordInput.setSelection(passwordInput.getText().length());
        }
        return layout.rootLayout;
    }

    @Override
    public final void requestResult(int id, int resultCode, String result) {
        // Only the OTP reply is handled; other ids do nothing.
        if (id == VTCid.AUTHENTICATE_OTP) {

            try {
                JSONObject root = new JSONObject(result);
                int errorCode = root.getInt("@_ErrorCode");
                AccountModel account = VTCid.getInstance().getAccount();
                // A non-negative error code with an account model counts as success; a
                // non-negative code without a model falls through with no change and no toast.
                if (errorCode >= 0 && account != null) {
                    JSONObject info = root.getJSONObject("info");
                    if (resultCode == 4) {
                        account.setTotalVcoinPayment(info.getInt("@_VcoinPayment"));
                        account.setTotalStarBalance(info.getLong("StarBalance"));
                        account.setAccessToken(info.getString("@_AccessToken"));
                    } else {
                        account.setTotalVcoinPayment(info.getInt("@_VcoinPayment"));
                        account.setTotalStarBalance(info.getLong("StarBalance"));
                        account.setAccessToken(info.getString("@_AccessToken"));
                    }

                    if (!VTCid.debugEnabled) {
                        String requestStr = ApiRequests.createCommand11Request(VTCid.appVersion, 11, "android", 1, VTCid.getInstance().getAccount().getAccountId(), VTCid.appKey, VTCid.environment);
                        // Passing null as the dialog makes PhoneStatusTask create its own in
                        // onPreExecute.
                        new PhoneStatusTask(this, (Activity) context, null).execute(new String[]{requestStr});
                        return;
                    } else {
                        IVTCid callback = VTCid.getInstance().getCallback();
                        if (callback != null) {
                            callback.requestResult(VTCid.LOGIN, Activity.RESULT_OK, "");
                        }
                        ((Activity) context).finish();
                        return;
                    }
                } else if (account != null) {
                    // On failure the model's token, ID and name are cleared before the error
                    // toast.
                    account.setAccessToken("");
                    account.setAccountId(0);
                    account.setAccount("");
                }
                if (errorCode < 0) {
                    switch (errorCode) {
                        // -7 and any unlisted negative code show the same OTP message.
                        case -51:
                            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                            break;
                        case -7:
                            Toast.makeText(context, "OTP kh\u00f4ng ch\u00ednh x\u00e1c", Toast.LENGTH_SHORT).show();
                            break;
                        case -6:
                            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, "OTP kh\u00f4ng ch\u00ednh x\u00e1c", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                // A malformed reply or a missing key shows the parser's message.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }

    }
}
