/*
 * Sends one request string off the main thread through SocketClient and applies the JSON reply to
 * the OtpController's view. onPreExecute shows a non-dismissable progress dialog. doInBackground
 * sends params[0]. onPostExecute dismisses the dialog, shows Description, and on a non-negative
 * @_ErrorCode reveals infoText with the controller's message.
 */
package com.pelleren.vtcid.lib.security;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class OtpRequestTask extends AsyncTask {
    private OtpController controller;
    private Activity activity;
    private ProgressDialog progressDialog = null;

    public OtpRequestTask(OtpController otpController, Activity activity) {
        this.controller = otpController;
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
            // Only the first string in params is sent, and its result string is handed to
            // onPostExecute.
            return new SocketClient(activity, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60 * 1000).send(((String[]) params)[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String jsonStr = (String) result;
        DeviceUtil.dismissDialog(progressDialog);

        try {
            // A malformed reply or a missing key throws JSONException, and the catch shows a short
            // toast instead of touching the view.
            JSONObject jsonObj = new JSONObject(jsonStr);
            int errorCode = jsonObj.getInt("@_ErrorCode");
            String descr = jsonObj.getString("Description");
            // Description is shown whatever the code, so failures display the server's text in the
            // red error view.
            controller.view.errorText.setText(descr);

            // Zero counts as success. In register mode this reveals the hidden info text, which
            // carries the companion-app click listener.
            if (errorCode >= 0) {
                controller.view.infoText.setVisibility(View.VISIBLE);
                controller.view.infoText.setText(Html.fromHtml(controller.message));

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        // Each submitOtp creates a new task, so this field starts null and every request shows a
        // dialog.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
        }
    }
}
