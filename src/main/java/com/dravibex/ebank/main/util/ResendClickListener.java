/*
 * Asks the server to resend the code when tapped. It builds a request from the static
 * OdpActivity.resendInfo and posts it to /odp/resend under request code 97, so OdpResponseHandler
 * only shows the reply's message.
 */
package com.dravibex.ebank.main.util;

import android.view.View;

import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;

final class ResendClickListener implements View.OnClickListener {
    final OdpActivity activity;

    ResendClickListener(OdpActivity owner) {
        activity = owner;
    }

    @Override
    public final void onClick(View v) {
        String request = PaymentRequests.checkOdpRequest(OdpActivity.resendInfo);
        ResponseListener listener = new OdpResponseHandler(this.activity);
        new ApiRequestTask(OdpActivity.context, request, 97, listener, 1, this.activity.showProgress).execute(new String[]{"/odp/resend"});
    }
}
