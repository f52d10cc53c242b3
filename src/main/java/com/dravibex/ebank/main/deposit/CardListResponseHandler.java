/*
 * Handles the hot-games list reply (request code 1) for TopupCardFragment. The JSON reply must
 * carry statusCode, items and message. On status 1 the parsed list is cached in AppState.hotGames
 * and drawn into the host's game layout. Any other status shows the server message.
 */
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
    public final void onResponse(int requestCode, String response) {
      switch (requestCode) {
      case 1:
        try
        {
          JSONObject reply = new JSONObject(response);
          long statusCode = reply.getLong("statusCode");
          // If any of the three keys is missing, getString or getLong throws. The catch below then
          // only prints the stack trace, so no dialog appears.
          String items = reply.getString("items");
          String message = reply.getString("message");
          if (statusCode == 1L) {
            AppState.hotGames = EbankUtils.parseAppList(items);
            host.showGameCards(host.gameIntroLayout, AppState.hotGames);
            return;
          }
          EbankUtils.showNoteDialog(host.activity, message);
          return;
        }
        catch (JSONException e)
        {
          e.printStackTrace();
          return;
        }
      default:
      }
    }
  }
