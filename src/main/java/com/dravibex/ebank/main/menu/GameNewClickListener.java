package com.dravibex.ebank.main.menu;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.util.EbankUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the "new" games tab; its list is kept in AppState.newGames and the tab is
 * identified by mode 6.
 */
final class GameNewClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    GameNewClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    public final void onClick(View view) {
        // A repeat tap on a tab that is already active does nothing, so no reload happens.
        if (fragment.listMode != 6) {
            if (!EbankUtils.isNetworkConnected(fragment.getActivity())) {
                try {
                    // With no network, the list is read from a cached JSON file under "items". A
                    // parse failure leaves the previous list unchanged.
                    AppState.newGames = EbankUtils.parseAppList(new JSONObject(EbankUtils.readFileAsString("/VtcID/gamenew")).getString("items"));
                    fragment.showItems(fragment.listView, AppState.newGames);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (AppState.newGames == null || AppState.newGames.size() == 0) {
                // Online, the list is requested when none is held yet. Its id 3 makes
                // GameResultListener fill newGames.
                new com.dravibex.ebank.main.service.net.ApiRequestTask(fragment.getActivity(), "", 3, fragment.gameListener, 2, (ViewGroup) fragment.container).execute(new String[]{"/game?type=3&current_page=1&size=10"});
            }
            // The mode is set before the list is redrawn, so a second tap returns early.
            fragment.listMode = 6;
            fragment.tabHot.setSelected(false);
            fragment.tabNew.setSelected(true);
            fragment.tabDownload.setSelected(false);
            fragment.showItems(fragment.listView, AppState.newGames);
        }
    }
}
