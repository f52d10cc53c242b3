/*
 * Payment menu screen that keeps its state in static fields, so the payment sub-screens can return
 * to it. onCreate stores the activity and application, creates the load callback, wires the header
 * back button and a right-side menu drawer, and then calls loadMenu. loadMenu either sends a
 * service request through RequestTask with that callback, or, when app.paymentItems is already
 * filled, calls buildItemList at once to fill the list view. screenId records which screen is
 * showing, and onBackPressed maps it to the screen to reopen.
 */
package com.dravibex.ebank.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.dravibex.ebank.account.AccountScreen;
import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.Main;
import com.dravibex.ebank.main.MainHelper;
import com.dravibex.ebank.main.MenuItem;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.RequestBuilder;
import com.dravibex.ebank.service.RequestTask;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

public class PaymentActivity extends Activity {

	static GlobalApplication app;
	static Activity activity;
	private static MenuDrawer menuDrawer = null;
	public com.dravibex.intecom.mobile.drawer.DrawerMenuHelper menuHelper = null;
	/**
	 * Code of the screen now showing; loadMenu resets it to 0 and onBackPressed switches on it.
	 */
	static int screenId;
	private static ListView listView;
	/**
	 * Static and reused across instances: created only when null in onCreate and emptied at the
	 * start of every buildItemList, so it must exist before buildItemList runs.
	 */
	private static List<String> providerNames = null;

	private static ItemsLoadedCallback serviceCallback = null;

	/**
	 * Needs onCreate to have set app, activity and serviceCallback first. A null or empty
	 * app.paymentItems triggers a request of type 2 built from the account and its access token;
	 * otherwise the cached items are shown straight away.
	 */
	public static void loadMenu() {
		screenId = 0;

		app.prepareLayout(activity);
		activity.setContentView(R.layout.menu);

		listView = (ListView) activity.findViewById(R.id.listItem);

		if (app.paymentItems == null || app.paymentItems.size() == 0) {

			String data = RequestBuilder.build(
					2, app.getAccount().getAccount(),
					app.getAccount().getAccessToken());
			RequestTask task = new RequestTask(activity,
					2, serviceCallback);
			task.execute(data);
		} else {
			buildItemList();
		}
	}

	/**
	 * Rows are three fixed entries with ids 0 to 2, then one row for each item whose provider is
	 * Dcom-3G, HomePhone or worldphone (ids 3, 4 and 5), then one Other row with id 1000 that
	 * holds every other item as a sub item. For example, items with providers HomePhone and X give
	 * the three fixed rows, a HomePhone row with id 4, and Other holding X.
	 */
	static void buildItemList() {
		List<MenuItem> listItem = app.paymentItems;

		// removeAll with the list itself empties it; it then holds each item's provider in order,
		// followed by "Other".
		providerNames.removeAll(providerNames);
		for (int i = 0; i < listItem.size(); i++) {
			providerNames.add(listItem.get(i).provider);
		}
		providerNames.add("Other");

		String[] tiMenuItem = {
				activity.getResources().getString(R.string.ttDt),
				activity.getResources().getString(R.string.ttGame),
				activity.getResources().getString(R.string.ttGiahan),
				activity.getResources().getString(R.string.ttvdcom),
				activity.getResources().getString(R.string.ttvhomephone),
				activity.getResources().getString(R.string.ttdienthoaiquocte),
				activity.getResources().getString(R.string.ttKhac) };

		ArrayList<MenuItem> data = new ArrayList<MenuItem>();
		// Only the first three titles become fixed rows, with id and position both 0, 1 and 2.
		for (int i = 0; i < 3; i++) {
			MenuItem item = new MenuItem();
			item.title = tiMenuItem[i];
			item.id = i;
			item.position = i;
			data.add(item);
		}
		MenuItem menuItemOther = new MenuItem();

		for (int i = 0; i < listItem.size(); i++) {
			MenuItem item = listItem.get(i);
			// An item is added once, at its first case-insensitive match in providerNames; items
			// that share a provider appear there more than once.
			for (int j = 0; j < providerNames.size(); j++) {
				if (item.provider.equalsIgnoreCase(providerNames.get(j))) {
					// Item titles and ids are overwritten in place on the objects held in
					// app.paymentItems, so the cached items keep the changes on later builds.
					if (providerNames.get(j).equalsIgnoreCase("Dcom-3G")) {
						item.title = activity.getResources().getString(
								R.string.ttvdcom);
						item.id = 3;
						data.add(item);
					} else {
						if (providerNames.get(j)
								.equalsIgnoreCase("HomePhone")) {
							item.title = activity.getResources().getString(
									R.string.ttvhomephone);
							item.id = 4;
							data.add(item);
						} else {
							if (providerNames.get(j).equalsIgnoreCase(
									"worldphone")) {
								item.title = activity.getResources().getString(
										R.string.ttdienthoaiquocte);
								item.id = 5;
								data.add(item);
							} else {
								// Any other provider, including one spelled "other", is nested
								// under the single Other row; its id and title are set again for
								// each such item.
								menuItemOther.addSubItem(item);
								menuItemOther.id = 1000;
								menuItemOther.title = activity.getResources()
										.getString(R.string.ttKhac);
							}
						}
					}
					break;
				}
			}
		}

		// Added even when no item fell into it, in which case its id and title are never set here.
		data.add(menuItemOther);

		PaymentMenuAdapter adapter = new PaymentMenuAdapter(activity,
				data);
		listView.setAdapter(adapter);
	}

	@Override
	public void finish() {
		// Hides the shared header menu button that onCreate made visible, so it does not remain on
		// the next screen.
		MainHelper.menuButton.setVisibility(View.GONE);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// An open or opening drawer takes the back press and only closes; screens change only once
		// it is shut.
		int drawerState = menuDrawer.getDrawerState();
		if (drawerState == MenuDrawer.STATE_OPEN
				|| drawerState == MenuDrawer.STATE_OPENING) {
			menuDrawer.closeMenu();
			return;
		}

		// Detail screens are rebuilt from their static lastItem, lastList, lastValue or lastData
		// fields, so those must still hold the values from when each screen was first shown.
		// Unknown ids do nothing.
		switch (screenId) {
		case 0:
			activity.finish();

			Intent mainActivity = new Intent(activity, Main.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses an existing Main in the task and finishes the
			// activities above it, rather than stacking a new one.
			mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(mainActivity);

			break;
		case 1:
			loadMenu();
			break;
		case 11:
			new PhonePaymentScreen(activity).show();
			break;
		case 12:
			new GamePaymentScreen(activity).show();
			break;
		case 13:
			new RenewalPaymentScreen(activity).show();
			break;
		case 14:
			new ServicePaymentScreen(activity).show();
			break;
		case 15:
			new ServicePaymentScreen(activity).show();
			break;
		case 21:
			new AccountScreen(activity).show();
			break;

		case 32:
			// Case 32 passes a fixed back id of 12, while cases 35, 231, 431 and 1515 pass the
			// stored AmountSelectScreen.backScreenId.
			new AmountSelectScreen(activity).show(AmountSelectScreen.lastItem, 12);
			break;
		case 33:
			new CardPaymentScreen(activity).show(true);
			break;
		case 34:
			new PackageSelectScreen(activity).show(PackageSelectScreen.lastItem);
			break;
		case 35:
			new AmountSelectScreen(activity).show(AmountSelectScreen.lastItem, AmountSelectScreen.backScreenId);
			break;

		case 111:
			new ProviderSelectScreen(activity).show(ProviderSelectScreen.lastItem, ProviderSelectScreen.lastList);
			break;
		case 131:
			new AmountSelectScreen(activity).show(AmountSelectScreen.lastItem, 111);
			break;
		case 141:
			new AccountInputScreen(activity).show(AccountInputScreen.lastItem);
			break;
		case 142:
			new BillInfoScreen(activity).show(BillInfoScreen.lastItem);
			break;
		case 150:
			new CardSelectScreen(activity).show(CardSelectScreen.lastItem);
			break;

		case 211:
			new ProviderSelectScreen(activity).show(ProviderSelectScreen.lastItem, ProviderSelectScreen.lastList);
			break;
		case 230:
			new PaymentConfirmScreen(activity).show(PaymentConfirmScreen.lastItem);
			break;
		case 231:
			new AmountSelectScreen(activity).show(AmountSelectScreen.lastItem, AmountSelectScreen.backScreenId);
			break;
		case 232:
			new PaymentResultScreen(activity).show(PaymentResultScreen.lastItem, PaymentResultScreen.lastValue, PaymentResultScreen.lastData);
			break;
		case 331:
			new CardPaymentScreen(activity).show(false);
			break;
		case 411:
			new ProviderSelectScreen(activity).show(ProviderSelectScreen.lastItem, ProviderSelectScreen.lastList);
			break;
		case 431:
			new AmountSelectScreen(activity).show(AmountSelectScreen.lastItem, AmountSelectScreen.backScreenId);
			break;
		case 432:
			new PaymentResultScreen(activity).show(PaymentResultScreen.lastItem, PaymentResultScreen.lastValue, PaymentResultScreen.lastData);
			break;

		case 1515:
			new AmountSelectScreen(activity).show(AmountSelectScreen.lastItem, AmountSelectScreen.backScreenId);
			break;

		case 15151:
			new PaymentResultScreen(activity).show(PaymentResultScreen.lastItem, PaymentResultScreen.lastValue, PaymentResultScreen.lastData);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The static methods all go through this reference, so it has to be set before loadMenu.
		activity = this;

		app = (GlobalApplication) getApplicationContext();

		serviceCallback = new ItemsLoadedCallback();

		// Created only once, because the static list outlives single instances of the activity.
		if (providerNames == null) {
			providerNames = new ArrayList<String>();
		}
		MainHelper.initHeader();
		MainHelper.initMenuButton();

		// back
		MainHelper.backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Routes the header back button through onBackPressed, so it handles the drawer
				// and screens the same way as the device key.
				PaymentActivity.this.onBackPressed();
			}
		});

		app.setupHeader(activity);

		// The drawer is bound to the header menu button, which is then shown; finish hides it
		// again.
		menuDrawer = MenuDrawer.attach(activity, Position.RIGHT);
		menuHelper = new com.dravibex.intecom.mobile.drawer.DrawerMenuHelper(
				activity);
		menuDrawer.setMenuView(R.layout.scroll_addfriends);

		menuHelper.bind(menuDrawer, MainHelper.menuButton);
		MainHelper.menuButton.setVisibility(View.VISIBLE);

		// Runs last, after the header, back button and drawer are ready.
		loadMenu();

	}

}
