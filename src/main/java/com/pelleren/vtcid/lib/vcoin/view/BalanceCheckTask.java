package com.pelleren.vtcid.lib.vcoin.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async task to check account balance (command 16).
 * <p>
 * After balance is checked:
 * 1. If accountId > 0 and balance >= order amount → creates command 19 debit request
 * 2. Starts WalletOpenTask with the debit request
 * <p>
 * On error: shows error message.
 */
final class BalanceCheckTask extends AsyncTask {

    /**
     * Created in onPreExecute. On the success path it is handed to WalletOpenTask undismissed, so
     * this task dismisses it only on failure branches.
     */
    private ProgressDialog progressDialog = null;
    private VcoinLoginScreen screen;
    private Activity activity;

    /**
     * @param screen   the parent VcoinLoginScreen
     * @param activity the activity context
     */
    public BalanceCheckTask(VcoinLoginScreen screen, Activity activity) {
        this.screen = screen;
        this.activity = activity;
    }

    /**
     * Sends the balance request (command 16) to the server.
     *
     * @param params [0] = command 16 request string
     * @return server response string
     */
    @Override
    protected final Object doInBackground(Object... params) {
        String request = ((String[]) params)[0];
        // Runs off the UI thread; the blocking socket send must not move to onPostExecute.
        return new SocketClient(activity, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60000).send(request);
    }

    /**
     * Parses the balance response.
     * If successful, creates a debit request (command 19) and starts WalletOpenTask.
     *
     * @param result the server response JSON
     */
    @Override
    protected final void onPostExecute(Object result) {
        String response = (String) result;

        try {
            JSONObject json = new JSONObject(response);
            // Both fields are stored on the screen before accountId is checked. A missing key
            // throws JSONException and lands in the catch below.
            screen.balance = json.getDouble("@_Balance");
            screen.accountId = json.getInt("@_AccountID");

            // An accountId of 0 or below counts as failure, and the server's Description is shown.
            if (screen.accountId > 0) {
                // Check if balance is sufficient
                if (screen.balance < VTCid.getInstance().getServiceInfo().getAmount()) {
                    DeviceUtil.dismissDialog(progressDialog);
                    new ApiRequests(activity, "Tài khoản Pay của bạn không đủ tiền thanh toán!");
                } else {
                    AccountModel account = VTCid.getInstance().getAccount();
                    // With no stored account the dialog is dismissed and nothing else is shown.
                    if (account != null) {
                        // Create debit request (command 19)
                        String debitRequest = ApiRequests.createCommand19Request(
                                VTCid.appVersion, 19, "android", 1,
                                account.getAccount(),
                                account.getAccountId(),
                                screen.accountId,
                                screen.username,
                                VTCid.appKey, VTCid.environment);

                        // Start debit task — progressDialog is reused
                        new WalletOpenTask(screen, activity, progressDialog).execute(new String[]{debitRequest});
                    } else {
                        DeviceUtil.dismissDialog(progressDialog);
                    }
                }
            } else {
                // Server returned error (accountId <= 0)
                DeviceUtil.dismissDialog(progressDialog);
                // getString throws if Description is missing, which falls through to the generic
                // error toast.
                Toast.makeText(activity, json.getString("Description"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Every exit except the handoff to WalletOpenTask must dismiss the dialog, or it stays
            // on screen.
            DeviceUtil.dismissDialog(progressDialog);
            e.printStackTrace();
            Toast.makeText(activity, "Lỗi hệ thống", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a generic "please wait" progress dialog.
     */
    @Override
    protected final void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
    }
}
