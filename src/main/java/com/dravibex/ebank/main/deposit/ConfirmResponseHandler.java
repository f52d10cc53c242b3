package com.dravibex.ebank.main.deposit;

import android.widget.Toast;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfirmResponseHandler implements ResponseListener {
    final CardConfirmFragment fragment;

    public ConfirmResponseHandler(CardConfirmFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public final void onResponse(int paramInt, String paramString) {
      switch (paramInt) {
      case 601:
        try
        {
          JSONObject localJSONObject = new JSONObject(paramString);
          int i = localJSONObject.getInt("ResponseCode");
          String str = localJSONObject.getString("Description");
          if (i < 0) {
            EbankUtils.showNoteDialog(fragment.activity, str);
            return;
          }
          EbankUtils.showNoteDialog(fragment.activity, str);
          MainActivity.application.refreshSession(fragment.activity);
          return;
        }
        catch (JSONException localJSONException)
        {
          Toast.makeText(fragment.activity, localJSONException.getMessage(), Toast.LENGTH_SHORT).show();
          return;
        }
      default:
      }
    }
  }
