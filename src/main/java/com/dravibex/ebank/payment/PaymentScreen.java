package com.dravibex.ebank.payment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.MenuItem;
import com.dravibex.ebank.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Common ground of the payment sub-screens: each redraws PaymentActivity's content and records in
 * PaymentActivity.screenId the screen that back leads to.
 */
abstract class PaymentScreen {
	final Activity activity;
	final GlobalApplication app;

	PaymentScreen(Activity activity) {
		this.activity = activity;
		// The cast requires the application class to be GlobalApplication.
		this.app = (GlobalApplication) activity.getApplicationContext();
	}

	/** Shows the titles of items in the menu layout; a tap hands the item to onPick. */
	final void showList(final List<MenuItem> items, int backScreenId) {
		// The back target is recorded before redrawing; a caller may override it afterwards, as
		// CardPaymentScreen does.
		PaymentActivity.screenId = backScreenId;
		app.prepareLayout(activity);
		activity.setContentView(R.layout.menu);
		app.setupHeader(activity);
		List<String> titles = new ArrayList<String>();
		for (MenuItem item : items) {
			titles.add(item.title);
		}
		ListView list = (ListView) activity.findViewById(R.id.listItem);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// items is the list as passed, so a position maps one to one onto the titles
				// shown.
				onPick(items.get(position));
			}
		});
	}

	void onPick(MenuItem item) {
	}

	/** Shows the form layout with its text; inputs and the button are shown by the screens that use them. */
	final void showForm(String info, int backScreenId) {
		PaymentActivity.screenId = backScreenId;
		app.prepareLayout(activity);
		activity.setContentView(R.layout.payment_form);
		app.setupHeader(activity);
		((TextView) activity.findViewById(R.id.txtInfo)).setText(info);
	}

	final EditText input(int id) {
		EditText input = (EditText) activity.findViewById(id);
		// Only fields that a screen asks for are made visible; the rest keep the layout's setting.
		input.setVisibility(View.VISIBLE);
		return input;
	}

	final void onNext(View.OnClickListener listener) {
		Button next = (Button) activity.findViewById(R.id.bnNext);
		next.setVisibility(View.VISIBLE);
		next.setOnClickListener(listener);
	}

	/** The services of the server's payment list whose provider is the given one. */
	final List<MenuItem> servicesOf(String provider) {
		List<MenuItem> services = new ArrayList<MenuItem>();
		for (MenuItem item : app.paymentItems) {
			// Providers are compared ignoring case, so "mobile" matches "Mobile".
			if (item.provider.equalsIgnoreCase(provider)) {
				services.add(item);
			}
		}
		return services;
	}
}
