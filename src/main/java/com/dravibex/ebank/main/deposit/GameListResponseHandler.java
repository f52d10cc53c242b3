/*
 * Handles the new-games list reply (request code 3) for RechargeHomeFragment. On statusCode 1 it
 * parses items, caches them in AppState.newGames and renders them into the fragment's intro
 * layout. Any other status shows the message field. Because of this cache, setupView skips the
 * request on later visits.
 */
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
    public final void onResponse(int requestCode, String response) {
      switch (requestCode) {
      case 3:
        try
        {
          JSONObject reply = new JSONObject(response);
          long statusCode = reply.getLong("statusCode");
          String items = reply.getString("items");
          String message = reply.getString("message");
          if (statusCode == 1L) {
            AppState.newGames = EbankUtils.parseAppList(items);
            fragment.showGameList(fragment.introLayout, AppState.newGames);
            return;
          }
          EbankUtils.showNoteDialog(fragment.activity, message);
          return;
        }
        catch (JSONException e)
        {
          // A malformed reply or a missing key is only printed, so the game list stays as it was.
          e.printStackTrace();
          return;
        }
      default:
      }
    }
  }
