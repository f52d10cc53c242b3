package com.pelleren.vtcid.lib.vcoin.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async task to fetch order price from the server (command 17).
 * <p>
 * Stores the fetched price via VTCid.getInstance().getServiceInfo().setAmount(price).
 * On success: updates the order value display in the UI.
 * On error: shows the raw response.
 */
final class PriceFetchTask extends AsyncTask {

    private ProgressDialog progressDialog = null;
    private WalletScreen screen;
    private Activity activity;

    /**
     * @param screen         the parent WalletScreen
     * @param activity       the activity context
     * @param existingDialog reuses dialog from prior task (may be null)
     */
    public PriceFetchTask(WalletScreen screen, Activity activity, ProgressDialog existingDialog) {
        this.screen = screen;
        this.activity = activity;
        // If null, onPreExecute creates a dialog. WalletScreen passes the one still showing from
        // WalletOpenTask.
        this.progressDialog = existingDialog;
    }

    /**
     * Sends the price request (command 17) to the server.
     *
     * @param params [0] = command 17 request string
     * @return server response string
     */
    @Override
    protected final Object doInBackground(Object... params) {
        String request = ((String[]) params)[0];
        return new SocketClient(activity, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60000).send(request);
    }

    /**
     * Parses the price response and updates the UI.
     * Stores price in VTCid.getInstance().getServiceInfo() and updates the order value text view.
     *
     * @param result the server response JSON
     */
    @Override
    protected final void onPostExecute(Object result) {
        String response = (String) result;
        // Dismissed before parsing so the shared dialog ends here whatever the response.
        DeviceUtil.dismissDialog(progressDialog);

        try {
            JSONObject json = new JSONObject(response);
            // The stored amount drives PayClickListener's balance check. The display casts it to
            // long, so 10000.9 shows as 10000.
            double price = json.getDouble("@_Price");

            // Store the fetched price
            VTCid.getInstance().getServiceInfo().setAmount(price);

            // Update UI with order value
            screen.view.orderValueText.setText(
                    DeviceUtil.formatAmount((long) VTCid.getInstance().getServiceInfo().getAmount(), "Đồng"));

            // Warn if balance is insufficient
            if (screen.getBalance() < price) {
                // This is only a warning; payment is not blocked here, and PayClickListener checks
                // the balance again.
                screen.view.statusText.setText("Số dư Ví điện tử không đủ nạp Vcoin");
            }
        } catch (JSONException e) {
            // On a parse failure the raw response text itself is shown as the toast.
            Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Shows progress dialog only if not already shown.
     */
    @Override
    protected final void onPreExecute() {
        // Skipped when a dialog was passed in, so only one dialog shows across the chained tasks.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
        }
    }
}
