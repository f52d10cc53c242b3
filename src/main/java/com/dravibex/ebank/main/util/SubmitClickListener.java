/*
 * Sends the code typed on the Odp screen. Blank input shows a prompt dialog. Otherwise the code is
 * put into the screen's pending request JSON, and the request is posted to the path read from that
 * JSON, with OdpResponseHandler handling the reply.
 */
package com.dravibex.ebank.main.util;

import android.view.View;

import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.service.net.ApiRequestTask;

final class SubmitClickListener implements View.OnClickListener {
    final OdpActivity activity;

    SubmitClickListener(OdpActivity owner) {
        activity = owner;
    }

    @Override
    public final void onClick(View v) {
        // The input is trimmed, so input made only of whitespace counts as empty.
        var pin = this.activity.odpInput.getText().toString().trim();
        if (pin.equals("")) {
            EbankUtils.showNoteDialog(OdpActivity.context, OdpActivity.context.getResources().getString(R.string.msgInputNull));
        } else {
            // The merged JSON is written back to the activity, so a later submit starts from the
            // request that already holds the earlier code.
            this.activity.requestJson = EbankUtils.putOdpIntoJson(this.activity.requestJson, pin);
            ResponseListener listener = new OdpResponseHandler(this.activity);
            new ApiRequestTask(OdpActivity.context, this.activity.requestJson, this.activity.requestCode,
                    listener, 1, this.activity.showProgress).execute(new String[]{EbankUtils.getPathnameFromJson(this.activity.requestJson)});
        }
    }
}
