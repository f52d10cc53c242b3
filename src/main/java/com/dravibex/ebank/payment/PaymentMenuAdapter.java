/*
 * Routes a tapped payment menu row by its id, not its position; an id outside the listed cases
 * does nothing.
 */
package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;
import com.dravibex.ebank.main.MenuItemAdapter;

import java.util.List;

/**
 * The payment menu: phone (id 0), game (1), renewal (2), Dcom-3G (3), HomePhone (4), international
 * phone (5) and other services (1000); a row opens its screen.
 */
class PaymentMenuAdapter extends MenuItemAdapter {

	PaymentMenuAdapter(Activity activity, List<MenuItem> items) {
		super(activity, items);
	}

	@Override
	protected void open(int position, MenuItem item) {
		switch (item.id) {
		case 0:
			new PhonePaymentScreen(activity).show();
			break;
		case 1:
			new GamePaymentScreen(activity).show();
			break;
		case 2:
			new RenewalPaymentScreen(activity).show();
			break;
		case 3:
		case 4:
			// Set before construction, since the ServicePaymentScreen constructor reads lastItem's
			// provider and id: id 3 gives back id 14, any other id gives 15.
			ServicePaymentScreen.lastItem = item;
			new ServicePaymentScreen(activity).show();
			break;
		case 5:
			// Back id 1 returns from the account form to the payment menu.
			AccountInputScreen.backScreenId = 1;
			new AccountInputScreen(activity).show(item);
			break;
		case 1000:
			new ProviderSelectScreen(activity).show(item, item.subItems);
			break;
		}
	}
}
