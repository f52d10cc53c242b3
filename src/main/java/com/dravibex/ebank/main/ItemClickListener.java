package com.dravibex.ebank.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravibex.ebank.main.game.FragmentGameDetait;

/** A game picked in the gallery opens the game detail screen (the newer app's id 130). */
class ItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity activity;

	ItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The game is handed over through a static field, not an Intent extra, so it must be set
		// before the start.
		AppState.previousItem = (CardItem) parent.getItemAtPosition(position);
		activity.startActivity(new Intent(activity, FragmentGameDetait.class));
	}
}
