/*
 * Runs the star freeze and unfreeze screen. show needs an account captured at construction; it
 * builds StarFreezeLayout, points OTP autofill at its OTP field, wires the mode spinner, button
 * and keyboard Done action, and starts a StarBalanceTask. submit checks the amount, and the OTP
 * when unfreezing, builds command 52 or 53, and hands it to FreezeRequestTask, which chains
 * another balance load on success. Listeners and tasks read and write layout, freezeMode,
 * starBalance, freezeStar and account directly. layout therefore exists only once show has passed
 * its login check.
 */
package com.pelleren.vtcid.lib.security;

import android.app.Activity;
import android.widget.Toast;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.receive.OtpMessageReceiver;
import com.pelleren.vtcid.lib.util.DeviceUtil;
import com.pelleren.vtcid.lib.vcoin.form.TextSpinnerAdapter;

/**
 * Controller for Star Freeze/Unfreeze feature
 */
public final class StarFreezeController {
    
    private Activity activity;
    /**
     * Null until show builds it, yet the listeners and both tasks dereference it.
     */
    StarFreezeLayout layout;
    
    // State
    private String starNumber = "";
    /**
     * Order matters: FreezeModeSelectedListener treats position 0 as freeze and any other position
     * as unfreeze.
     */
    private String[] modeOptions = {"Đóng băng Sao", "Mở băng Sao"};
    long starBalance = 0;
    long freezeStar = 0;
    /**
     * Starts true to match position 0, the first option.
     */
    boolean freezeMode = true; // true = freeze, false = unfreeze
    
    // Account
    AccountModel account = null;
    
    /**
     * Constructor
     */
    public StarFreezeController(Activity activity) {
        this.activity = activity;
        // Captured once. If the user logs in after construction, show still sees null and stops at
        // the login check.
        this.account = VTCid.getInstance().getAccount();
    }
    
    /**
     * Show Star Freeze/Unfreeze screen
     */
    public final void show() {
        // Set screen state
        SecurityAccountActivity.screenState = 4;
        
        // Check if user is logged in
        if (this.account == null) {
            // screenState has already been set to 4 when this toast appears, even though no freeze
            // screen is built.
            Toast.makeText(activity, 
                "Bạn phải đăng nhập. Thì mới sử dụng được chức năng này!", 
                Toast.LENGTH_SHORT).show();
            return;
        }
        
        // Create UI
        layout = new StarFreezeLayout(activity);
        // Replaces the activity's whole content view with this screen.
        activity.setContentView(layout.rootLayout);
        
        // Set OTP auto-fill field
        OtpMessageReceiver.otpField = layout.otpInput;
        
        // Setup spinner
        TextSpinnerAdapter adapter = new TextSpinnerAdapter(activity, modeOptions);
        layout.modeSpinner.setAdapter(adapter);
        // The listener writes freezeMode and toggles the OTP field and instructions, so a later
        // submit reads whichever mode was chosen here.
        layout.modeSpinner.setOnItemSelectedListener(new FreezeModeSelectedListener(this));
        
        // Setup buttons
        layout.submitButton.setOnClickListener(new FreezeClickListener(this));
        // Done on the OTP keyboard runs the same submit as the button. The boolean it returns
        // tells the editor whether the action was handled.
        layout.otpInput.setOnEditorActionListener(new FreezeEditorActionListener(this));
        
        // Load current balance
        loadStarBalance();
    }
    
    /**
     * Load current Star balance
     */
    private void loadStarBalance() {
        // Command 51 carries only the account id and access token. FreezeRequestTask builds the
        // same request again after a successful change.
        String xmlCommand = ApiRequests.createCommand51Request(
            VTCid.appVersion,
            51,
            "android",
            1,
            account.getAccountId(),
            account.getAccessToken(),
            VTCid.environment
        );
        // Passing a null dialog makes StarBalanceTask open its own progress dialog.
        new StarBalanceTask(this, activity, null).execute(new String[]{xmlCommand});
    }
    
    /**
     * Submit freeze/unfreeze request
     */
    final boolean submit() {
        // Read even in freeze mode, where the field is invisible, and passed on to command 52 as
        // is, possibly empty.
        String otp = layout.otpInput.getText().toString().trim();
        starNumber = layout.starInput.getText().toString().trim();
        // Cleared first, so an earlier message is gone whatever this call returns.
        layout.messageView.setText("");
        
        DeviceUtil.hideKeyboard(activity);
        
        String xmlCommand = null;
        
        // Validate star number
        if (starNumber.length() <= 0) {
            if (!freezeMode) {
                layout.messageView.setText("Bạn vui lòng nhập số Sao cần mở băng!");
            } else {
                layout.messageView.setText("Bạn vui lòng nhập số Sao cần đóng băng!");
            }
            // A false return also leaves the Done action unhandled.
            return false;
        }
        
        // Validate OTP (required for unfreeze)
        if (otp.length() <= 0 && !freezeMode) {
            // Example: unfreeze mode with star "10" and an empty OTP stops here, while freeze mode
            // with an empty OTP continues.
            layout.messageView.setText("Bạn vui lòng nhập Mã OTP");
            return false;
        }
        
        // Create appropriate command
        if (freezeMode) {
            // Freeze (đóng băng)
            try {
                // Long.parseLong throws for text too long for a long, such as twenty digits. The
                // catch then returns false and shows no message; it also catches any exception
                // from building the command.
                xmlCommand = ApiRequests.createCommand52Request(
                    VTCid.appVersion,
                    52,
                    "android",
                    1,
                    account.getAccountId(),
                    account.getAccessToken(),
                    Long.parseLong(starNumber),
                    account.getAccount(),
                    otp,
                    VTCid.environment
                );
            } catch (Exception e) {
                return false;
            }
        } else {
            // Unfreeze (mở băng)
            try {
                // Same arguments as the freeze request; only the builder and the command number,
                // 53, differ.
                xmlCommand = ApiRequests.createCommand53Request(
                    VTCid.appVersion,
                    53,
                    "android",
                    1,
                    account.getAccountId(),
                    account.getAccessToken(),
                    Long.parseLong(starNumber),
                    account.getAccount(),
                    otp,
                    VTCid.environment
                );
            } catch (Exception e) {
                return false;
            }
        }
        
        // Execute request
        new FreezeRequestTask(this, activity).execute(new String[]{xmlCommand});
        
        // True means the request was started, not that it succeeded; the outcome arrives in
        // FreezeRequestTask.onPostExecute.
        return true;
    }
}
