package com.dravibex.ebank.main.deposit;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardListResponseHandler implements ResponseListener {
    final TopupCardFragment host;

    public CardListResponseHandler(TopupCardFragment host) {
      this.host = host;
    }

    @Override
    public final void onResponse(int paramInt, String paramString) {
      switch (paramInt) {
      case 1:
        try
        {
          JSONObject localJSONObject = new JSONObject(paramString);
          long l = localJSONObject.getLong("statusCode");
          String str2 = localJSONObject.getString("items");
          String str3 = localJSONObject.getString("message");
          if (l == 1L) {
            AppState.hotGames = EbankUtils.parseAppList(str2);
            host.showGameCards(host.gameIntroLayout, AppState.hotGames);
            return;
          }
          EbankUtils.showNoteDialog(host.activity, str3);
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
