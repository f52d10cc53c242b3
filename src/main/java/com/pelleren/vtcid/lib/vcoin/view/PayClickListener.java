package com.pelleren.vtcid.lib.vcoin.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.PaymentInfo;
import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * Click listener for the wallet payment screen's "THANH TOÁN" button.
 * <p>
 * Behavior:
 * 1. Gets order info from VTCid.getInstance().getServiceInfo()
 * 2. If balance < order price → mode=1 + onBackPressed
 * 3. If OTP row is hidden → creates payment request with empty OTP
 * 4. If OTP row is visible → reads OTP from input
 * 5. Creates payment request (command 18) and starts PaymentTask
 */
final class PayClickListener implements View.OnClickListener {

    private WalletScreen screen;

    /** Activity context for Toast and navigation */
    private final Context context;

    /**
     * @param screen  the parent WalletScreen
     * @param context Android context
     */
    PayClickListener(WalletScreen screen, Context context) {
        this.screen = screen;
        this.context = context;
    }

    /**
     * Handles the payment button click.
     *
     * @param v the clicked button
     */
    @Override
    public final void onClick(View v) {
        // Get the order/payment info from the current transaction
        PaymentInfo orderInfo = VTCid.getInstance().getServiceInfo();
        // With no order info the click is ignored and nothing is shown.
        if (orderInfo == null) return;

        // The amount may already have been replaced by PriceFetchTask. For example, 80000 against
        // 100000 sets mode 1 and goes back instead of paying.
        if (screen.getBalance() < orderInfo.getAmount()) {
            // Insufficient balance — go back
            VTCPaymentActivity.mode = 1;
            ((Activity) context).onBackPressed();
        } else {
            // Assigned in both branches. codeRow stays GONE until PaymentTask gets -90, so the
            // first attempt always sends an empty OTP.
            String paymentRequest;

            // Check OTP row visibility
            if (screen.view.codeRow.getVisibility() == View.GONE) {
                // OTP not required — send with empty OTP
                paymentRequest = ApiRequests.createCommand18Request(
                        VTCid.appVersion, 18, "android", 1,
                        VTCid.getInstance().getAccount().getAccountId(),
                        screen.getAccountId(),
                        orderInfo.getVcoinValue(),
                        "",
                        VTCid.appKey, VTCid.environment);
            } else {
                // OTP required — read from input field
                String otp = screen.view.codeInput.getText().toString().trim();
                // After trimming, whitespace-only input counts as empty. The user stays on the
                // screen to retry.
                if (otp.equals("")) {
                    Toast.makeText(context, "Bạn nhập sai mã bảo mật", Toast.LENGTH_LONG).show();
                    return;
                }

                // Same fields as the no-OTP request except for the OTP value.
                paymentRequest = ApiRequests.createCommand18Request(
                        VTCid.appVersion, 18, "android", 1,
                        VTCid.getInstance().getAccount().getAccountId(),
                        screen.getAccountId(),
                        orderInfo.getVcoinValue(),
                        otp,
                        VTCid.appKey, VTCid.environment);

                // Hide keyboard
                DeviceUtil.hideKeyboard((Activity) context);
            }

            // Start payment task
            new PaymentTask(screen, (Activity) context).execute(new String[]{paymentRequest});
        }
    }
}
