package com.dravibex.intecom.mobile.drawer;

import android.app.Activity;
import android.view.View;

import net.simonvt.menudrawer.MenuDrawer;

/** Joins a screen's side drawer to the header button that opens and closes it. */
public class DrawerMenuHelper {
	/**
	 * The activity is not stored; bind holds all the state.
	 */
	public DrawerMenuHelper(Activity activity) {
	}

	public void bind(final MenuDrawer drawer, View button) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a closed drawer and closes an open one.
				drawer.toggleMenu();
			}
		});
	}
}
