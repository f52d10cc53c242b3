/*
 * Switches the home list to the download tab when another tab is showing. Offline, it reloads the
 * list from a cached JSON file; online, it asks the server only when no list is held yet. It then
 * marks the download tab selected and redraws the list. A network reply arrives later through
 * GameResultListener, which stores the list and redraws again.
 */
package com.dravibex.ebank.main.menu;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.util.EbankUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the download tab (mode 7), which is backed by AppState.downloadGames.
 */
final class GameDownloadClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    GameDownloadClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    public final void onClick(View view) {
        // A click on the tab that is already active does nothing, so it never repeats a load or a
        // request.
        if (fragment.listMode != 7) {
            if (!EbankUtils.isNetworkConnected(fragment.getActivity())) {
                try {
                    AppState.downloadGames = EbankUtils.parseAppList(new JSONObject(EbankUtils.readFileAsString("/VtcID/gamedownload")).getString("items"));
                    fragment.showItems(fragment.listView, AppState.downloadGames);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (AppState.downloadGames == null || AppState.downloadGames.size() == 0) {
                // Request id 2 sends the reply to the downloadGames branch of GameResultListener.
                new com.dravibex.ebank.main.service.net.ApiRequestTask(fragment.getActivity(), "", 2, fragment.gameListener, 2, (ViewGroup) fragment.container).execute(new String[]{"/game?type=2&current_page=1&size=10"});
            }
            fragment.listMode = 7;
            fragment.tabHot.setSelected(false);
            fragment.tabNew.setSelected(false);
            fragment.tabDownload.setSelected(true);
            // Redraws with whatever list is held right now, which may be null or old, until a
            // server reply replaces it.
            fragment.showItems(fragment.listView, AppState.downloadGames);
        }
    }
}
