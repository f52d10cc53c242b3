/*
 * Sends one request over SocketClient off the main thread and acts on the reply's
 * @_ResponseStatus. Status 0 reports LOGIN with RESULT_OK to the host callback and closes the
 * activity, a negative status shows a toast, and a positive one replaces the content with a
 * PhoneUpdateDialog. A progress dialog covers the wait, either the caller's or one created in
 * onPreExecute, and is dismissed before the reply is parsed.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.phone.PhoneUpdateDialog;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PhoneStatusTask extends AsyncTask {

    private LoginScreen loginScreen;
    private Activity activity;
    private ProgressDialog progressDialog = null;

    public PhoneStatusTask(LoginScreen loginScreen, Activity activity, ProgressDialog progressDialog) {
        super();
        this.loginScreen = loginScreen;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // execute(new String[]{...}) passes the String[] as the varargs array itself, so this cast
        // holds; only the first element is sent.
        String[] arrStr = (String[]) params;
        String request = arrStr[0];
        return new SocketClient(activity, VTCid.configKeyOne, VTCid.configIntOne, true, false,
                60000).send(request);
    }

    @Override
    protected final void onPostExecute(Object response) {

        String result = (String) response;
        int status = -1;
        // Dismissed first, so every outcome, including a parse failure, closes the dialog.
        DeviceUtil.dismissDialog(progressDialog);

        try {
            JSONObject jsonRoot = new JSONObject(result);
            status = jsonRoot.getInt("@_ResponseStatus");
            if (status == 0) {
                // The finish and the later toasts go through loginScreen.context rather than the
                // activity field, so loginScreen must not be null.
                IVTCid callback = VTCid.getInstance().getCallback();
                if (callback != null) {
                    callback.requestResult(VTCid.LOGIN, Activity.RESULT_OK, "");
                }
                ((Activity) loginScreen.context).finish();
            } else if (status < 0) {
                Toast.makeText(loginScreen.context, "", Toast.LENGTH_SHORT).show();
            } else {
                // Any positive status leads to the phone update view, stored in
                // LoginScreen.phoneUpdateView.
                LoginScreen.phoneUpdateView = new PhoneUpdateDialog(loginScreen.context, true, null);
                ((Activity) loginScreen.context).setContentView(LoginScreen.phoneUpdateView.getView());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(loginScreen.context, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        // A dialog is created here only when the caller passed none, as LoginScreen.requestResult
        // does.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, null, "Xin vui l\u00f2ng \u0111\u1ee3i trong gi\u00e2y l\u00e1t", true);

        }
    }
}
