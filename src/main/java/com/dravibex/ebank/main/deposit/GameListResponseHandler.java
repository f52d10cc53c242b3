package com.dravibex.ebank.main.deposit;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameListResponseHandler implements ResponseListener {
	final RechargeHomeFragment fragment;

    public GameListResponseHandler(RechargeHomeFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public final void onResponse(int paramInt, String paramString) {
      switch (paramInt) {
      case 3:
        try
        {
          JSONObject localJSONObject = new JSONObject(paramString);
          long l = localJSONObject.getLong("statusCode");
          String str2 = localJSONObject.getString("items");
          String str3 = localJSONObject.getString("message");
          if (l == 1L) {
            AppState.newGames = EbankUtils.parseAppList(str2);
            fragment.showGameList(fragment.introLayout, AppState.newGames);
            return;
          }
          EbankUtils.showNoteDialog(fragment.activity, str3);
          return;
        }
        catch (JSONException localJSONException)
        {
          localJSONException.printStackTrace();
          return;
        }
      default:
      }
    }
  }
