/*
 * Utility menu screen that shows three fixed entries through UtilityAdapter and tracks the current
 * screen in the static screenId. onCreate stores the activity and application, hides the shared
 * menu button if it exists, and calls loadMenu. loadMenu rebuilds the layout, header and back
 * listener each time it runs. onBackPressed returns to Main from the top menu, reloads the menu
 * from screen 1, or reopens UtilityDetailScreen from screen 11.
 */
package com.dravibex.ebank.utility;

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

public class UtilityActivity extends Activity {

	static GlobalApplication app;

	static Activity activity;
	static int screenId;

	/**
	 * Also used to come back from inner screens, so it resets screenId and reattaches the back
	 * listener on every call.
	 */
	public static void loadMenu() {
		app.prepareLayout(activity);
		activity.setContentView(R.layout.menu);

		screenId = 0;

		MainHelper.initHeader();
		MainHelper.initMenuButton();

		app.setupHeader(activity);

		// Go back
		MainHelper.backButton.setOnClickListener(new BackClickListener());

		// The first two titles are upper-cased; the third is shown as stored.
		String[] utilList = {
				activity.getResources().getString(R.string.tiketsao)
						.toUpperCase(),
				activity.getResources().getString(R.string.tiSMSBanking)
						.toUpperCase(),
				activity.getResources().getString(
						R.string.tiTkganket) };

		ArrayList<MenuItem> data = new ArrayList<MenuItem>();
		for (int i = 0; i < utilList.length; i++) {
			MenuItem item = new MenuItem();
			item.title = utilList[i];
			data.add(item);
		}

		ListView menu = (ListView) activity.findViewById(R.id.listItem);
		UtilityAdapter adapter = new UtilityAdapter(activity,
				data);
		menu.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		switch (screenId) {
		// Main is started without extra flags, so it is launched as a new activity in the usual
		// way. Ids other than 0, 1 and 11 do nothing.
		case 0:
			activity.finish();
			Intent mainActivity = new Intent(activity, Main.class);
			activity.startActivity(mainActivity);
			break;

		case 1:
			loadMenu();
			break;
		case 11:
			new UtilityDetailScreen(activity).show();
			break;
			
			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		app = (GlobalApplication) getApplicationContext();

		// The button may not exist yet on first start, so the null check guards the call.
		if (MainHelper.menuButton != null) {
			MainHelper.menuButton.setVisibility(View.GONE);
		}

		loadMenu();

	}
}
