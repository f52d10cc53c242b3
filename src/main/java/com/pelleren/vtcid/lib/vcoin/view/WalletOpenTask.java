package com.pelleren.vtcid.lib.vcoin.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;
import com.pelleren.vtcid.lib.vcoin.VcoinMenu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async task that sends the debit request (command 19).
 * <p>
 * On success (status >= 0): navigates to WalletScreen (mode 41).
 * On error: shows error message.
 * On exception: shows "Lỗi hệ thống" (system error).
 */
final class WalletOpenTask extends AsyncTask {

    private ProgressDialog progressDialog = null;
    private VcoinLoginScreen screen;
    private Activity activity;

    /**
     * @param screen         the parent VcoinLoginScreen
     * @param activity       the activity context
     * @param existingDialog reuses dialog from BalanceCheckTask (may be null)
     */
    public WalletOpenTask(VcoinLoginScreen screen, Activity activity, ProgressDialog existingDialog) {
        this.screen = screen;
        this.activity = activity;
        // May be null; onPreExecute then creates a dialog.
        this.progressDialog = existingDialog;
    }

    /**
     * Sends the debit request (command 19) to the server.
     *
     * @param params [0] = debit request string
     * @return server response string
     */
    @Override
    protected final Object doInBackground(Object... params) {
        String request = ((String[]) params)[0];
        return new SocketClient(activity, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60000).send(request);
    }

    /**
     * Parses the debit response.
     * On success, creates WalletScreen and replaces the activity view.
     *
     * @param result the server response JSON
     */
    @Override
    protected final void onPostExecute(Object result) {
        String response = (String) result;

        try {
            JSONObject json = new JSONObject(response);
            // A missing key throws JSONException, which is handled in the catch below.
            int status = json.getInt("@_ResponseStatus");

            // On success the dialog is passed on undismissed. PriceFetchTask, started by
            // WalletScreen, dismisses it.
            if (status >= 0) {
                // Success — navigate to wallet screen
                VcoinMenu.balanceScreen = new WalletScreen(activity, screen.balance, screen.accountId, progressDialog);
                // The static reference keeps the wallet screen reachable after the content view is
                // replaced.
                activity.setContentView(VcoinMenu.balanceScreen.getView());
            } else {
                // Server returned error
                DeviceUtil.dismissDialog(progressDialog);
                // getString throws if Description is missing, which leads to the generic error
                // toast.
                Toast.makeText(activity, json.getString("Description"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // This is the only failure path here that must end the dialog inherited from
            // BalanceCheckTask.
            DeviceUtil.dismissDialog(progressDialog);
            e.printStackTrace();
            Toast.makeText(activity, "Lỗi hệ thống", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows progress dialog only if not already shown (reuses from BalanceCheckTask).
     */
    @Override
    protected final void onPreExecute() {
        // Skipped when BalanceCheckTask passed its dialog, so only one dialog shows.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
        }
    }
}
