/*
 * The service and account come from AccountInputScreen's static fields. The caller must set
 * backScreenId before show. Next posts a pay request signed with the account's access token, and
 * the reply is passed to PaymentResultScreen.
 */
package com.dravibex.ebank.payment;

import android.app.Activity;
import android.view.View;

import com.dravibex.ebank.main.MenuItem;
import com.dravibex.ebank.main.RequestBuilder;
import com.dravibex.ebank.main.util.ResponseListener;
import com.dravibex.ebank.service.RequestTask;

/** Sums up the payment (service, account, amount) and sends it (request type 3). */
class PaymentConfirmScreen extends PaymentScreen implements ResponseListener {
	static MenuItem lastItem;
	static int backScreenId;

	PaymentConfirmScreen(Activity activity) {
		super(activity);
	}

	void show(final MenuItem amount) {
		lastItem = amount;
		final MenuItem service = AccountInputScreen.lastItem;
		showForm(service.title + "\n" + AccountInputScreen.lastAccount + "\n" + amount.title, backScreenId);
		onNext(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String request = RequestBuilder.pay(app.getAccount().getAccount(), app.getAccount().getAccessToken(),
						service.code, AccountInputScreen.lastAccount, amount.value);
				// No path is given, so RequestTask posts to the pathname inside the request
				// itself.
				new RequestTask(activity, 3, PaymentConfirmScreen.this).execute(request);
			}
		});
	}

	@Override
	public void onResponse(int code, String data) {
		new PaymentResultScreen(activity).show(lastItem, code, data);
	}
}
