/*
 * Fetches the account's star balance and frozen star amount through a SocketClient off the UI
 * thread. On the UI thread it copies both values into StarFreezeController, updates the shared
 * account's total star balance, and refreshes the two balance labels. It runs when the freeze
 * screen opens and again after each successful freeze or unfreeze.
 */
package com.pelleren.vtcid.lib.security;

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
 * Async task for fetching Star balance
 */
final class StarBalanceTask extends AsyncTask {
    
    private Activity activity;
    private StarFreezeController controller;
    private ProgressDialog progressDialog = null;
    
    /**
     * The dialog is null when StarFreezeController starts the task, so onPreExecute shows a new
     * one. FreezeRequestTask passes its own open dialog, which is reused rather than duplicated.
     */
    public StarBalanceTask(StarFreezeController controller, Activity activity, ProgressDialog dialog) {
        super();
        this.controller = controller;
        this.activity = activity;
        this.progressDialog = dialog;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        // The cast holds because callers pass a String[] to execute; only the first command is
        // sent.
        String xmlCommand = ((String[]) params)[0];
        SocketClient client = new SocketClient(
            activity,
            VTCid.configKeyOne,
            VTCid.configIntOne,
            true,
            false,
            60000
        );
        return client.send(xmlCommand);
    }
    
    @Override
    protected final void onPreExecute() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, null, 
                "Xin vui lòng đợi trong giây lát", true);
        }
    }
    
    @Override
    protected final void onPostExecute(Object response) {
        String jsonResponse = (String) response;
        
        // Dismissed before parsing, so the dialog closes whether parsing succeeds or throws.
        DeviceUtil.dismissDialog(progressDialog);
        
        try {
            JSONObject json = new JSONObject(jsonResponse);
            int status = json.getInt("@_ResponseStatus");
            
            // Read before the status check, so the controller and the account take these values
            // even when the status is negative. A missing key throws JSONException and ends in the
            // toast.
            controller.starBalance = json.getLong("@_StarBalance");
            controller.freezeStar = json.getLong("@_FreezeStar");
            
            // Update account
            VTCid.getInstance().getAccount().setTotalStarBalance(controller.starBalance);
            
            // Only the labels depend on the status. For example, status -1 leaves the previous
            // label text in place.
            if (status >= 0) {
                // Update UI
                controller.layout.balanceLabel.setText(
                    "Số dư Sao: " + DeviceUtil.formatAmount(controller.starBalance, ""));
                controller.layout.frozenBalanceLabel.setText(
                    "Số Sao đóng băng: " + DeviceUtil.formatAmount(controller.freezeStar, ""));
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
        }
    }
}
