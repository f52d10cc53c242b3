/*
 * Drives the OTP screen for one security option, in register or cancel mode fixed at construction.
 * show() must run before submitOtp, because it builds the OtpView that submitOtp reads and wires
 * both the submit button and the IME done action to submitOtp. submitOtp builds a command request
 * and passes it to OtpRequestTask, which later writes the server reply into this controller's view
 * and redisplays message.
 */
package com.pelleren.vtcid.lib.security;

import android.app.Activity;
import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.receive.OtpMessageReceiver;
import com.pelleren.vtcid.lib.util.DeviceUtil;

public final class OtpController {
    /**
     * Package-visible, like view and message, so the listeners and OtpRequestTask can reach it
     * directly.
     */
    Activity activity;
    boolean isRegister = true;
    OtpView view;
    /**
     * Filled only in cancel mode, from the input field at submit time.
     */
    String otpCode = "";
    /**
     * Set by show() and shown again by OtpRequestTask after a successful reply.
     */
    String message = "";
    private String title = "";

    public OtpController(Activity activity, SecurityResponse option) {
        this.activity = activity;

        // Only a ServiceStatus value of 1 selects cancel mode; any other value keeps register mode.
        if (option.getServiceStatus() == 1) {
            this.isRegister = false;
        }

    }

    /**
     * Returns false only when cancel mode finds the OTP field empty, so the editor listener leaves
     * the IME action unconsumed. Every other path starts a request and returns true.
     */
    boolean submitOtp(View v) {
        String request;
        DeviceUtil.hideKeyboard(activity);
        view.errorText.setText("");
        AccountModel currentAccount = VTCid.getInstance().getAccount();

        if (isRegister) {
            // Register mode sends no user input: the request carries the app version, platform,
            // account id and fixed arguments only.
            request = ApiRequests.createCommand48Request(VTCid.appVersion, 48, "android", 1, currentAccount.getAccountId(), 8, VTCid.environment);
        } else {
            otpCode = view.otpInput.getText().toString();
            // An empty field sets the error text and returns before any request or progress dialog
            // is created.
            if (otpCode.length() <= 0) {
                view.errorText.setText("Bạn vui lòng nhập Mã OTP");
                return false;
            }
            request = ApiRequests.createCommand49Request(VTCid.appVersion, 49, "android", 1, currentAccount.getAccountId(), 8, otpCode, VTCid.environment);
        }
        new OtpRequestTask(this, activity).execute(new String[]{request});
        return true;
    }

    public final void show() {
        // Set on the activity's static field before the content is swapped.
        SecurityAccountActivity.screenState = 3;

        if (isRegister) {
            title = "ĐĂNG KÝ BẢO MẬT ĐĂNG NHẬP";
            message = "Bạn đã đăng ký bảo mật thành công<br>Vui lòng tải app  <font size=\"5\" color=\"#4889f0\"><u>SAO OTP</></font> để sử dụng chức năng đăng nhập bằng OTP App</br>";
        } else {
            title = "HỦY BẢO MẬT ĐĂNG NHẬP";
            message = "Soạn tin <font size=\"5\" color=\"blue\">SAO OTP</font> gửi <font size=\"5\" color=\"blue\"> 19000000 </font>để lấy mã xác thực";
        }
        // A new view is built on every call, so earlier text and listeners go away with the old
        // view.
        view = new OtpView(activity, title, message);

        activity.setContentView(view.rootLayout);

        // The receiver's static field keeps pointing at this input until another screen, such as
        // RegisterTask's success path, re-points it.
        OtpMessageReceiver.otpField = view.otpInput;

        view.submitButton.setOnClickListener(new OtpSubmitClickListener(this));

        view.otpInput.setOnEditorActionListener(new OtpSubmitEditorListener(this));

        view.errorText.setText("");
        // Register mode hides the input and info text. The info text's click listener only matters
        // once OtpRequestTask makes it visible after a successful reply.
        if (isRegister) {
            view.otpInput.setVisibility(View.GONE);
            view.infoText.setVisibility(View.GONE);
            view.submitButton.setText("ĐĂNG KÝ");
            view.infoText.setOnClickListener(new AntihackAppClickListener(this));
        } else {
            view.otpInput.setVisibility(View.VISIBLE);
            view.infoText.setVisibility(View.VISIBLE);
            view.submitButton.setText("HỦY BẢO MẬT");
        }
    }
}
