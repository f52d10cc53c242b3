/*
 * Receives the result of the login request started by LoginScreen.startLogin and picks the next
 * step. On success it saves the credentials with auto-login on, then either shows the OTP screen,
 * runs a phone-status check through PhoneStatusTask, or in debug mode reports LOGIN straight to
 * the host callback and closes the activity. When no account model exists it deletes the saved
 * file and passes the message to ApiRequests.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.content.Context;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class LoginResultListener implements IVTCid {

    private LoginScreen loginScreen;
    private Context context;

    public LoginResultListener( LoginScreen loginScreen, Context context) {

        this.loginScreen = loginScreen;
        this.context = context;
    }

    @Override
    public final void requestResult(int id, int result, String msg) {
        // -1 equals Activity.RESULT_OK; any other result code, and any id but 1, is ignored,
        // leaving the progress dialog to the 60-second timeout.
        if (result == -1) {
            switch (id) {
                case 1:
                    AccountModel account = VTCid.getInstance().getAccount();
                    if (account != null) {
                        account.setLinkDownload(VTCidActivity.downloadLink);

                        // Saved before the name is set on the model, using the credentials
                        // LoginScreen put into AccountStore.
                        AccountStore.writeAccount(VTCid.deviceId, AccountStore.accountName, AccountStore.password, true, VTCid.debugEnabled);

                        account.setAccount(AccountStore.accountName);

                        // When isLoggedIn() is true the OTP screen takes over instead of the login
                        // finishing here.
                        if (account.isLoggedIn()) {
                            DeviceUtil.dismissDialog(this.loginScreen.progressDialog);

                            LoginOtpScreen otpScreen = new LoginOtpScreen((Activity) context, this.loginScreen, false);
                            otpScreen.showScreen();

                        } else {

                            if (!VTCid.debugEnabled) {
                                String request = ApiRequests.createCommand11Request(VTCid.appVersion, 11, "android", 1, account.getAccountId(), VTCid.appKey, VTCid.environment);
                                // The task reuses the screen's progress dialog and dismisses it
                                // when the reply arrives.
                                PhoneStatusTask task = new PhoneStatusTask(this.loginScreen, (Activity) context, this.loginScreen.progressDialog);
                                task.execute(new String[]{request});
                            } else {
                                DeviceUtil.dismissDialog(this.loginScreen.progressDialog);
                                IVTCid callback = VTCid.getInstance().getCallback();
                                if (callback != null) {
                                    callback.requestResult(VTCid.LOGIN, Activity.RESULT_OK, "");
                                }
                                ((Activity) context).finish();
                            }
                        }
                    } else {
                        DeviceUtil.dismissDialog(this.loginScreen.progressDialog);
                        // Deleting the stored record stops the next LoginScreen from auto-logging
                        // in with these credentials.
                        AccountStore.deleteAccountFile();
                        new ApiRequests(context, msg);
                    }
                    break;
                default:
            }
        }

    }
}
