/*
 * Turns a JSON reply into a game list for one of three home tabs and redraws the fragment's list,
 * or shows the server message in a dialog when the status is not success. Each case reads
 * statusCode, items and message in the same way. The cases differ only in which AppState list they
 * replace. The request id passed by ApiRequestTask picks the case, and the tab click listeners set
 * that id.
 */
package com.dravibex.ebank.main.menu;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses API replies and routes them by request id: 1 goes to the hot games list, 2 to the
 * download games list, 3 to the new games list.
 */
public final class GameResultListener implements ResponseListener {
    final HomeFragment fragment;

    public GameResultListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    public final void onResponse(int requestId, String response) {
        // Ids other than 1, 2 and 3 match no case and are ignored.
        switch (requestId) {
            case 1:
                try {
                    JSONObject json = new JSONObject(response);
                    // All three keys are read before the status is checked, so a reply missing
                    // message or items throws JSONException and is only logged, even when
                    // statusCode is 1.
                    long statusCode = json.getLong("statusCode");
                    String itemsStr = json.getString("items");
                    String message = json.getString("message");
                    // Only a status of exactly 1 counts as success; any other value, such as 0,
                    // shows the message and leaves the stored list untouched.
                    if (statusCode == 1L) {
                        AppState.hotGames = EbankUtils.parseAppList(itemsStr);
                        fragment.showItems(fragment.listView, AppState.hotGames);
                    } else {
                        EbankUtils.showNoteDialog(fragment.getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject json = new JSONObject(response);
                    long statusCode = json.getLong("statusCode");
                    String itemsStr = json.getString("items");
                    String message = json.getString("message");
                    if (statusCode == 1L) {
                        AppState.downloadGames = EbankUtils.parseAppList(itemsStr);
                        fragment.showItems(fragment.listView, AppState.downloadGames);
                    } else {
                        EbankUtils.showNoteDialog(fragment.getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject json = new JSONObject(response);
                    long statusCode = json.getLong("statusCode");
                    String itemsStr = json.getString("items");
                    String message = json.getString("message");
                    if (statusCode == 1L) {
                        AppState.newGames = EbankUtils.parseAppList(itemsStr);
                        fragment.showItems(fragment.listView, AppState.newGames);
                    } else {
                        EbankUtils.showNoteDialog(fragment.getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
