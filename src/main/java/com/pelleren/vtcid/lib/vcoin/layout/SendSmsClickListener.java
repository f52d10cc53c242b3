/*
 * Handles the dialog's Send button. It reads the trimmed phone number, builds a command-14 request
 * from it, the signed-in account and the app settings, and passes the request to an SmsSendTask
 * along with the short code chosen by the pack button. Empty input only shows a toast and leaves
 * the dialog open.
 */
package com.pelleren.vtcid.lib.vcoin.layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;

final class SendSmsClickListener implements View.OnClickListener {
    private final EditText phoneInput;
    private final Context context;
    private final String productCode;
    private VcoinPayment manager;

    SendSmsClickListener(VcoinPayment vcoinManager, EditText phoneInput, Context ctx, String shortCode) {
        manager = vcoinManager;
        this.phoneInput = phoneInput;
        context = ctx;
        productCode = shortCode;
    }

    @Override
	public final void onClick(View view) {
        String phone = phoneInput.getText().toString().trim();
        if (phone.length() > 0) {
            AccountModel account = VTCid.getInstance().getAccount();
            // The phone field accepts only digits, so the number parses cleanly. Leading zeros are
            // dropped, for example "0912345678" becomes 912345678 before the int cast.
            long value = Long.valueOf(phone);
            String message = ApiRequests.createCommand14Request(
                    VTCid.appVersion, 14, "android", 1,
                    (int) value, account.getAccount(), VTCid.appKey, VTCid.environment);
            // The task runs the network call off the main thread and handles the reply on the UI
            // thread.
            new SmsSendTask(manager, (Activity) context, productCode).execute(message);
        } else {
            Toast.makeText(context, "Bạn chưa điền đầy đủ thông tin",
                    Toast.LENGTH_LONG).show();
        }
    }
}
