/*
 * Handles the bank confirm reply (request code 601) for OtherConfirmFragment. It always shows the
 * server's Description in a note dialog. For a non-negative ResponseCode it also refreshes the
 * session.
 */
package com.dravibex.ebank.main.deposit;

import android.util.Log;
import android.widget.Toast;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtherConfirmResponseHandler implements ResponseListener {
	final OtherConfirmFragment fragment;

    public OtherConfirmResponseHandler(OtherConfirmFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public final void onResponse(int requestCode, String response) {
      switch (requestCode) {
      case 601:
        try
        {
          JSONObject reply = new JSONObject(response);
          // The raw reply is logged only after it parses, so text that isn't JSON is never logged.
          Log.d("BANK_CONFIRM", response);
          int responseCode = reply.getInt("ResponseCode");
          String description = reply.getString("Description");
          if (responseCode < 0) {
            EbankUtils.showNoteDialog(fragment.activity, description);
            return;
          }
          EbankUtils.showNoteDialog(fragment.activity, description);
          MainActivity.application.refreshSession(fragment.activity);
          return;
        }
        catch (JSONException e)
        {
          // A parse failure or a missing field shows the exception text as a short toast.
          Toast.makeText(fragment.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
          return;
        }
      default:
      }
    }
  }
