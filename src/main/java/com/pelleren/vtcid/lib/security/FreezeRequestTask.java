/*
 * Sends a freeze or unfreeze command through a SocketClient off the UI thread, then reads the JSON
 * reply on the UI thread. A non-negative @_ResponseStatus counts as success. On success the star
 * and OTP fields are cleared and a StarBalanceTask is chained, and that task takes over this
 * task's progress dialog so one spinner covers both requests. The server's Description is shown in
 * messageView whatever the status.
 */
package com.pelleren.vtcid.lib.security;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async task for freeze/unfreeze request
 */
final class FreezeRequestTask extends AsyncTask {
    
    private Activity activity;
    private StarFreezeController controller;
    /**
     * Created in onPreExecute. On success it passes to StarBalanceTask, which dismisses it;
     * otherwise this task dismisses it.
     */
    private ProgressDialog progressDialog = null;
    
    public FreezeRequestTask(StarFreezeController controller, Activity activity) {
        super();
        this.controller = controller;
        this.activity = activity;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        // The cast holds because the controller passes a String[] to execute, and varargs hands
        // that array through unchanged; only the first element is sent.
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
        
        try {
            JSONObject json = new JSONObject(jsonResponse);
            int status = json.getInt("@_ResponseStatus");
            
            // Example: a status of 0 or 1 takes this branch, while -1 goes to the else and only
            // closes the dialog.
            if (status >= 0) {
                // Success - reload balance
                String xmlCommand = ApiRequests.createCommand51Request(
                    VTCid.appVersion,
                    51,
                    "android",
                    1,
                    controller.account.getAccountId(),
                    controller.account.getAccessToken(),
                    VTCid.environment
                );
                // The dialog is passed on still open, so the chained task does not show a second
                // one and closes this one when the balance reply arrives.
                new StarBalanceTask(controller, activity, progressDialog)
                    .execute(new String[]{xmlCommand});
                
                // Clear input fields
                controller.layout.starInput.setText("");
                controller.layout.otpInput.setText("");
            } else {
                DeviceUtil.dismissDialog(progressDialog);
            }
            
            // Show message
            String description = json.getString("Description");
            // This runs after both branches, so a failed request still shows the server's reason.
            controller.layout.messageView.setText(description);
            
        } catch (JSONException e) {
            // A malformed reply, or one missing the status or Description key, lands here. The
            // dialog is closed because no chained task was started that would close it.
            DeviceUtil.dismissDialog(progressDialog);
            e.printStackTrace();
            Toast.makeText(activity, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
        }
    }
}
