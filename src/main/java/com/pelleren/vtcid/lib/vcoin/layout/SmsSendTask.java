/*
 * Runs the SMS top-up round trip. onPreExecute shows a wait dialog, doInBackground sends the
 * request string through a SocketClient off the main thread and returns the reply, and
 * onPostExecute parses the reply as an integer. A positive value closes the phone dialog, texts
 * "NAPTT <account> <reply>" to the short code, logs a purchase amount chosen by
 * manager.selectedPack, and shows a success ResultView stored in VcoinPayment.lastResult. Any
 * other reply only shows an error toast.
 */
package com.pelleren.vtcid.lib.vcoin.layout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;

public final class SmsSendTask extends AsyncTask<String, Object, String> {
    private Activity activity;
    private VcoinPayment manager;
    private ProgressDialog progressDialog = null;
    private String shortCode = "";

    public SmsSendTask(VcoinPayment manager, Activity activity, String shortCode) {
        super();
        this.manager = manager;
        this.activity = activity;
        this.shortCode = shortCode;
    }

    @Override
    protected final String doInBackground(String... params) {
        // Only params[0] is sent: the request string built by SendSmsClickListener.
        SocketClient client = new SocketClient(activity, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60000);
        return client.send(params[0]);
    }

    @Override
    protected final void onPostExecute(String result) {
        DeviceUtil.dismissDialog(progressDialog);
        // code starts at 0, so a non-numeric or null reply falls through to the error toast. For
        // example, "4821" gives 4821 and succeeds, while "-1" or "error" fails.
        int code = 0;
        try {
            code = Integer.valueOf(result);
        } catch (NumberFormatException e) {}

        if (code > 0) {
            // The phone dialog is closed before the SMS is sent, so it stays closed even if
            // sending fails below.
            DeviceUtil.dismissDialog(manager.dialog);
            AccountModel account = VTCid.getInstance().getAccount();
            // With no signed-in account, the message body is an empty string, and the send is
            // still attempted.
            String smsContent =
                    account != null
                            ? String.format("NAPTT %s %s", account.getAccount(), result)
                            : "";
            // Any exception thrown while sending, logging or showing the result ends in the same
            // error toast.
            try {
                SmsManager sms = SmsManager.getDefault();
                sms.sendTextMessage(shortCode, null, smsContent, null, null);
                Toast.makeText(manager.context, "Tin nhắn đã được gửi!",
                        Toast.LENGTH_LONG).show();
                VcoinPayment.lastResult =
                        new ResultView(manager.context, "Giao dịch thành công");

                // Pack 1 logs 15000 and any other value logs 5000, matching the prices on the two
                // buttons.
                if (manager.selectedPack == 1) {
                    AppEventsLogger logger = VTCPaymentActivity.eventLogger;
                    Tracker tracker = VTCid.analyticsTracker;
                    DeviceUtil.logPurchaseEvent(logger, 15000,
                            "Nạp tiền", "SMS");
                } else {
                    AppEventsLogger logger = VTCPaymentActivity.eventLogger;
                    Tracker tracker = VTCid.analyticsTracker;
                    DeviceUtil.logPurchaseEvent(logger, 5000,
                            "Nạp tiền", "SMS");
                }

                ((Activity) manager.context).setContentView(VcoinPayment.lastResult.getView());
            } catch (Exception e) {
                Toast.makeText(manager.context, "Có lỗi trong quá trình gửi SMS",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(manager.context, "Có lỗi trong quá trình gửi SMS",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        // progressDialog stays null until this runs, and it is dismissed first thing in
        // onPostExecute.
        progressDialog = ProgressDialog.show(activity, null,
                "Xin vui lòng đợi trong giây lát", true);
    }
}
