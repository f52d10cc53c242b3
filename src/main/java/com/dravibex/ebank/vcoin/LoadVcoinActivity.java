/*
 * Vcoin top-up menu with five fixed entries, shown through VcoinMenuAdapter and kept in static
 * fields so that inner screens can return to it. onCreate stores the activity and application,
 * hides the shared menu button when it exists, creates a VcoinHelper for this instance and calls
 * loadMenu. loadMenu sets the header title, rebuilds the layout and header, and resets screenId to
 * 0. onBackPressed uses screenId to return to Main, reload the menu, or reopen the bank or online
 * screen.
 */
package com.dravibex.ebank.vcoin;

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

public class LoadVcoinActivity extends Activity {

	static Activity activity;
	static int screenId;
	private static GlobalApplication app;

	/**
	 * Static, and replaced on each onCreate with a helper built for the newest instance.
	 */
	static VcoinHelper vcoinHelper;

	public static void loadMenu() {
		app.prepareLayout(activity);
		activity.setContentView(R.layout.menu);

		// Set on the application before the header is built below.
		app.setHeaderTitle("Na\u0323p Vcoin");
		
		MainHelper.initHeader();
		MainHelper.initMenuButton();

		app.setupHeader(activity);

		screenId = 0;

		String[] vcoinList = {
				activity.getResources().getString(R.string.napThe),
				activity.getResources().getString(R.string.napSMS),
				activity.getResources().getString(R.string.vcoinNH),
				activity.getResources().getString(R.string.vcoinNHOnline),
				activity.getResources().getString(R.string.vcoinIAB), };

		ArrayList<MenuItem> data = new ArrayList<MenuItem>();
		for (int i = 0; i < vcoinList.length; i++) {
			MenuItem item = new MenuItem();
			item.title = vcoinList[i];
			data.add(item);
		}

		ListView menu = (ListView) activity.findViewById(R.id.listItem);
		VcoinMenuAdapter adapter = new VcoinMenuAdapter(activity, data);
		menu.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		// Only ids 0, 1, 2 and 4 are handled; any other back press is ignored.
		switch (screenId) {
		case 0:
			activity.finish();
			Intent mainActivity = new Intent(activity, Main.class);
			// Clear-top reuses an existing Main and closes the activities above it.
			mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(mainActivity);
			break;

		case 1:
			loadMenu();
			break;
		case 2:
			new VcoinBankScreen(activity).show();
			break;
		case 4:
			new VcoinOnlineScreen(activity).show();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		app = (GlobalApplication) getApplicationContext();

		if (MainHelper.menuButton != null) {
			MainHelper.menuButton.setVisibility(View.GONE);
		}

		vcoinHelper = new VcoinHelper(LoadVcoinActivity.this);

		loadMenu();

	}
}
