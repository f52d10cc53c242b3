package com.dravibex.ebank.main;

import android.view.View;

/** A tap on Main's background opens or closes its game gallery. */
class ViewClickListener implements View.OnClickListener {
	private final Main main;

	ViewClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		// Toggles the gallery: shown when hidden, hidden when shown.
		main.setLayoutVisible(main.portgameLayout.getVisibility() != View.VISIBLE);
	}
}
