/*
 * Fetches one service description over SocketClient behind a modal spinner dialog. onPreExecute
 * shows the dialog, and doInBackground sends the first argument through a new SocketClient.
 * onPostExecute dismisses the dialog and, for a successful reply, parses the JSON into a CardItem.
 * It then stores the item with GlobalApplication.setServiceInfo and calls the ReloadListener. A
 * reply that is not valid JSON, or lacks a field, finishes the activity with an error toast.
 */
package com.dravibex.ebank.main.service.net;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.ReloadListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceInfoTask extends AsyncTask {
    private GlobalApplication app;
    private Dialog loadingDialog = null;
    private Activity activity;
    private ReloadListener callback;

    public ServiceInfoTask(Activity act, ReloadListener listener) {
        this.activity = act;
        this.app = (GlobalApplication) this.activity.getApplicationContext();
        this.callback = listener;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The params array itself is cast, so callers have to pass an explicit String[] to
        // execute.
        String[] args = (String[]) params;
        SocketClient client = new SocketClient(this.activity);

        return client.send(args[0]);
    }

    @Override
    protected final void onPostExecute(Object data) {
        String result = (String) data;
        try {
            // Any exception from dismissing is swallowed so that result handling still runs.
            this.loadingDialog.dismiss();
        } catch (Exception e) {
        }

        // For socket and receive errors, isSuccessResponse has already shown a note;
        // connection-level status strings return here with no message.
        if (!SocketClient.isSuccessResponse(this.activity, result)) {
            return;
        }

        JSONObject json;
        try {
            json = new JSONObject(result);
            // All five fields are required: getString and getInt throw JSONException when one is
            // missing, and ServiceType must be numeric.
            CardItem svcItem = new CardItem();
            svcItem.serviceCode = json.getString("Servicecode");
            svcItem.serviceName = json.getString("Servicename");
            svcItem.amount = json.getString("Amount");
            svcItem.vcoin = json.getString("Vcoin");
            svcItem.serviceType = json.getInt("ServiceType");
            this.app.setServiceInfo(svcItem);
            this.callback.onReload();
        } catch (JSONException e) {
            this.activity.finish();
            Toast.makeText(this.activity, "Server eBank hiện đang bị lỗi. Bạn vui lòng thử lại sau !", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        this.loadingDialog = new Dialog(this.activity);
        this.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.loadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.bgr_tra);
        this.loadingDialog.setContentView(R.layout.circle);
        // Neither an outside touch nor back can close the dialog, so it stays until onPostExecute
        // dismisses it.
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setCancelable(false);
        Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.circle);
        ((ImageView) this.loadingDialog.findViewById(R.id.imgLoading)).startAnimation(animation);
        this.loadingDialog.show();
    }
}
