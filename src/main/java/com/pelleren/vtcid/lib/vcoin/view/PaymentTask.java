package com.pelleren.vtcid.lib.vcoin.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async task that sends the payment request (command 18) to the server.
 * <p>
 * On success (status >= 0):
 *   - Calls callback.requestResult(VTCid.PAYMENT, RESULT_OK, result) to return transaction result to app
 *   - Logs purchase event via the event logger
 *   - Finishes activity
 * On error codes:
 *   -111 → OTP quá hạn hoặc không chính xác (OTP expired/invalid)
 *   -90  → Yêu cầu nhập OTP (shows OTP input fields)
 *   -1   → Tài khoản chưa đăng kí OTP SMS (OTP not registered)
 *   other → Lỗi hệ thống (system error)
 */
final class PaymentTask extends AsyncTask {

    /**
     * Always created in onPreExecute and dismissed first thing in onPostExecute.
     */
    private ProgressDialog progressDialog = null;
    private WalletScreen screen;
    private Activity activity;

    /**
     * @param screen   the parent WalletScreen
     * @param activity the activity context
     */
    public PaymentTask(WalletScreen screen, Activity activity) {
        this.screen = screen;
        this.activity = activity;
    }

    /**
     * Sends the payment request (command 18) to the server.
     *
     * @param params [0] = payment request string
     * @return server response string
     */
    @Override
    protected final Object doInBackground(Object... params) {
        String request = ((String[]) params)[0];
        return new SocketClient(activity, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60000).send(request);
    }

    /**
     * Parses the payment response and handles various status codes.
     *
     * @param result the server response JSON
     */
    @Override
    protected final void onPostExecute(Object result) {
        String response = (String) result;
        // Dismissed before parsing so that every outcome, including a parse failure, clears the
        // dialog.
        DeviceUtil.dismissDialog(progressDialog);

        try {
            JSONObject json = new JSONObject(response);
            // If the key is missing, JSONException leaves only a stack trace. There is no toast,
            // and the screen stays as it is.
            int status = json.getInt("@_ResponseStatus");

            // A status of 0 counts as success, like any positive status.
            if (status >= 0) {
                // Success — payment completed
                if (VTCid.getInstance().getCallback() != null) {
                    // The callback receives the full raw response string, not just the status.
                    VTCid.getInstance().getCallback().requestResult(VTCid.PAYMENT, Activity.RESULT_OK, response);
                }

                AppEventsLogger eventLogger = VTCPaymentActivity.eventLogger;
                Tracker tracker = VTCid.analyticsTracker;

                // Log purchase event
                DeviceUtil.logPurchaseEvent(
                        eventLogger,
                        status,
                        "Nạp tiền",
                        "VTCPay");

                // Finish the activity
                activity.finish();
            } else {
                // Handle specific error codes
                switch (status) {
                    case -111:
                        // OTP expired or incorrect
                        Toast.makeText(activity, "OTP quá hạn hoặc không chính xác", Toast.LENGTH_LONG).show();
                        break;
                    // Reveals the OTP fields. The next PayClickListener click then finds codeRow
                    // visible and reads codeInput.
                    case -90:
                        // OTP required — reveal OTP input fields
                        screen.view.noteText.setVisibility(View.VISIBLE);
                        screen.view.codeRow.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "Yêu cầu nhập OTP", Toast.LENGTH_LONG).show();
                        break;
                    case -1:
                        // OTP SMS not registered
                        Toast.makeText(activity, "Tài khoản chưa đăng kí OTP SMS", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        // Other error
                        Toast.makeText(activity, "Lỗi hệ thống", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        } catch (JSONException e) {
            // No message reaches the user on a parse failure.
            e.printStackTrace();
        }
    }

    /** Shows generic progress dialog */
    @Override
    protected final void onPreExecute() {
        // This task always shows its own dialog; it never reuses one.
        progressDialog = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
    }
}
