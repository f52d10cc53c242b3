package com.pelleren.vtcid.lib.security;

import android.app.Activity;
import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.receive.OtpMessageReceiver;
import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * Controller for SMS Plus feature (registration/activation)
 */
public final class SmsPlusController {
    
    Activity activity;
    /**
     * Null until show() builds it; setMode and submit use it without a null check.
     */
    RegisterView layout;
    
    // State
    String phoneNumber = "";
    /**
     * true = register with a phone number, false = activate with an OTP typed into the same field.
     */
    boolean registerMode = true; // true = register, false = activate
    private String title = "";
    
    /**
     * @param activity Current activity
     * @param mode true = register SMS Plus, false = activate
     */
    public SmsPlusController(Activity activity, boolean mode) {
        this.activity = activity;
        this.registerMode = mode;
        
        // The title is fixed at construction and passed into RegisterView in show().
        if (mode) {
            this.title = "ĐĂNG KÝ SMS PLUS";
        } else {
            this.title = "KÍCH HOẠT SMS PLUS";
        }
    }
    
    /**
     * Switch between register and activate mode
     */
    final void setMode(boolean mode) {
        // phoneInput doubles as the OTP field, so it is cleared on every mode change.
        layout.phoneInput.setText("");
        layout.errorText.setText("");
        
        if (mode) {
            // Register mode - show phone input
            layout.submitButton.setText("ĐĂNG KÝ");
            layout.smsInstructions.setVisibility(View.GONE);
            layout.helpTitle.setVisibility(View.VISIBLE);
            layout.featureText.setVisibility(View.VISIBLE);
        } else {
            // Activate mode - show OTP input
            layout.phoneInput.setHint("Mã OTP");
            layout.submitButton.setText("HOÀN TẤT");
            layout.smsInstructions.setVisibility(View.VISIBLE);
            layout.helpTitle.setVisibility(View.GONE);
            layout.featureText.setVisibility(View.GONE);
        }
    }
    
    /**
     * Validate input and send the register/activate request
     */
    final boolean submit() {
        boolean valid = true;
        // In activate mode this holds the OTP, not a phone number.
        phoneNumber = layout.phoneInput.getText().toString().trim();
        
        DeviceUtil.hideKeyboard(activity);
        layout.errorText.setText("");
        
        // Check if user is logged in
        AccountModel account = VTCid.getInstance().getAccount();
        if (account == null) {
            layout.errorText.setText(
                "Bạn phải đăng nhập. Thì mới sử dụng được chức năng này!");
            valid = false;
        } else {
            String xmlCommand = null;
            
            if (registerMode) {
                // Register mode - validate phone number
                if (phoneNumber.length() < 10 || phoneNumber.length() > 11) {
                    layout.errorText.setText("Bạn vui lòng nhập Số điện thoại");
                    // Returns directly, skipping valid, so no request is sent.
                    return false;
                }
                
                // Create register request (command 9)
                xmlCommand = ApiRequests.createCommand9Request(
                    VTCid.appVersion,
                    9,
                    "android",
                    1,
                    account.getAccountId(),
                    account.getAccount(),
                    phoneNumber,
                    VTCid.environment
                );
            } else {
                // Activate mode - validate OTP
                if (phoneNumber.length() <= 0) {
                    layout.errorText.setText("Bạn vui lòng nhập Mã OTP");
                    return false;
                }
                
                // Create activation request (command 10)
                xmlCommand = ApiRequests.createCommand10Request(
                    VTCid.appVersion,
                    10,
                    "android",
                    1,
                    account.getAccountId(),
                    phoneNumber,
                    1,
                    VTCid.environment
                );
            }
            
            // Execute request
            new RegisterTask(this, activity).execute(new String[]{xmlCommand});
        }
        return valid;
    }
    
    /**
     * Show register/activate screen 
     */
    public final void show() {
        // Set screen state in parent activity
        SecurityAccountActivity.screenState = 1;
        
        // Create UI
        layout = new RegisterView(activity, title);
        activity.setContentView(layout.rootLayout);
        
        // Set OTP auto-fill field for activation mode
        if (!registerMode) {
            // OTP auto-fill is wired only in activate mode so SMS text cannot overwrite a typed
            // phone number.
            OtpMessageReceiver.otpField = layout.phoneInput;
        }
        
        // Setup event listeners
        layout.submitButton.setOnClickListener(new SmsPlusClickListener(this));
        layout.phoneInput.setOnEditorActionListener(new RegisterEditorActionListener(this));
        
        // Set initial mode
        setMode(registerMode);
    }
}
