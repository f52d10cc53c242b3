/*
 * Sends one request string through SocketClient in the background for the SmsPlusController screen
 * and acts on the JSON reply. A success in register mode switches the screen to its other mode and
 * points OtpMessageReceiver at the phone input. A success in the other mode backs out of
 * SecurityAccountActivity. A negative @_ErrorCode shows Description in the error text.
 */
package com.pelleren.vtcid.lib.security;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.receive.OtpMessageReceiver;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterTask extends AsyncTask {
    private SmsPlusController registerScreen;
    private Activity activity;
    private ProgressDialog progressDialog = null;

    public RegisterTask(SmsPlusController smsPlusController, Activity activity) {
        this.registerScreen = smsPlusController;
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
            // Only params[0] is sent, and the reply string is passed on to onPostExecute.
            return new SocketClient(activity, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60 * 1000).send(((String[]) params)[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String jsonStr = (String) result;
        DeviceUtil.dismissDialog(progressDialog);
        try {
            // A malformed reply or a missing key throws JSONException and leads to the short toast
            // below.
            JSONObject jsonObj = new JSONObject(jsonStr);
            int errorCode = jsonObj.getInt("@_ErrorCode");
            String descr = jsonObj.getString("Description");

            if (errorCode >= 0) {
                if (registerScreen.registerMode) {
                    // The flag is cleared before setMode, so a second successful reply on the same
                    // screen takes the back-press branch.
                    registerScreen.registerMode = false;
                    registerScreen.setMode(registerScreen.registerMode);
                    // The static field is re-pointed at phoneInput after the mode switch.
                    OtpMessageReceiver.otpField = registerScreen.layout.phoneInput;
                } else {
                    ((SecurityAccountActivity) activity).onBackPressed();
                }
            } else {
                // Unlike OtpRequestTask, Description is shown only when the code is negative.
                registerScreen.layout.errorText.setText(descr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        // A new task is made per request, so the field starts null and a dialog is shown each
        // time.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
        }
    }

}
