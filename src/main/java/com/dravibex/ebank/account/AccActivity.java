/*
 * Shows the account section's five-entry menu list. The current instance is kept in static fields
 * so that the static setupMenu can rebuild the screen on it. The state field records which screen
 * is showing, and the back key follows it: state 0 leaves for Main, and state 1 rebuilds the menu.
 */
package com.dravibex.ebank.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.Main;
import com.dravibex.ebank.main.MainHelper;
import com.dravibex.ebank.main.MenuItem;
import com.dravibex.ebank.main.R;

import java.util.ArrayList;

public class AccActivity extends Activity {
	/**
	 * Set in onCreate before setupMenu runs, because setupMenu reaches every view and string
	 * through this reference.
	 */
	static Activity activity;
	/**
	 * Zero while the menu list is on screen; onBackPressed branches on this value.
	 */
	static int state;
	private static GlobalApplication application;

	public static void setupMenu() {
		// The layout must be set first: the findViewById lookup of listItem below only finds views
		// in the current content view.
		activity.setContentView(R.layout.menu);
		MainHelper.initButtons();
		MainHelper.initMenu();
		application.setupHeader(activity);
		// Marks the menu as the visible screen, so the next back press leaves the tab instead of
		// rebuilding the menu.
		state = 0;
		MainHelper.headerButton.setOnClickListener(new MenuClickListener());
		application.setupFooter(activity);
		String[] tabTitles = { activity.getString(R.string.tkTttk),
				activity.getString(R.string.tkDmk),
				activity.getString(R.string.tkCk),
				activity.getString(R.string.tkLsgd),
				activity.getString(R.string.name_dx)
		};
		ArrayList<MenuItem> list = new ArrayList<MenuItem>();
		// Count must match tabTitles, which holds exactly five entries.
		for (int i = 0; i < 5; i++) {
			MenuItem item = new MenuItem();
			item.title = tabTitles[i];
			list.add(item);
		}
		ListView listView = (ListView) activity.findViewById(R.id.listItem);
		MenuAdapter adapter = new MenuAdapter(activity, list);
		listView.setAdapter(adapter);

	}

	@Override
	public void onBackPressed() {
		switch (state) {
		case 0:
			activity.finish();
			Intent intent = new Intent(activity, Main.class);
			// CLEAR_TOP brings an existing Main in the task to the front and closes the activities
			// above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			break;
		case 1:
			setupMenu();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		application = (GlobalApplication) getApplicationContext();
		// Hide the overlay view if it exists
		if (MainHelper.overlayView != null)
			MainHelper.overlayView.setVisibility(View.GONE);
		// Build the menu list
		setupMenu();
	}
}
