package com.dravibex.ebank.main.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.menu.GameItemAdapter;

import java.util.List;

/**
 * Shows a whole game list (hot, new or download) in a dialog; picking a game opens its detail
 * screen. An empty or not yet loaded list only shows a note.
 */
public final class GameLauncher implements DialogInterface.OnClickListener {
	private final List<CardItem> games;

	public GameLauncher(Activity activity, List<CardItem> gameList) {
		// Kept even when empty. onClick is only reached through the dialog, and the dialog is
		// never shown for a null or empty list.
		this.games = gameList;
		if (gameList == null || gameList.isEmpty()) {
			com.dravibex.ebank.main.util.EbankUtils.showNoteDialog(activity, "Chưa có danh sách game");
			return;
		}
		new AlertDialog.Builder(activity).setAdapter(new GameItemAdapter(activity, gameList), this).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the row index in an adapter built from this same list, so it indexes games
		// directly.
		CardItem item = games.get(which);
		AppState.previousItem = item;
		MainActivity.navigator.navigate(item, 130);
	}
}
