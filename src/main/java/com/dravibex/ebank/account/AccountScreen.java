/*
 * Switches the activity to the account layout, wires the detail text fields and the Facebook link
 * button into one AccountInfoView, fills the account name at once from the application, and starts
 * a request whose answer goes to the view's callback, which fills the remaining fields.
 */
package com.dravibex.ebank.account;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.smsbanking.AccountInfoCallback;
import com.dravibex.ebank.main.smsbanking.AccountInfoView;
import com.dravibex.ebank.main.service.smsbanking.FacebookLinkClickListener;
import com.dravibex.ebank.service.RequestTask;

/**
 * Account details of the signed-in user, filled from /account/info by the newer app's
 * AccountInfoView and AccountInfoCallback.
 */
public class AccountScreen {
	private Activity activity;

	public AccountScreen(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		AccActivity.state = 1;
		activity.setContentView(R.layout.account_layout);
		// The view is built after setContentView because every findViewById below needs the
		// account layout in place; before that call these ids are absent and the lookups return
		// null.
		AccountInfoView view = new AccountInfoView(activity, activity.findViewById(android.R.id.content));
		view.accountNameText = (TextView) activity.findViewById(R.id.accnameright);
		// The name comes from the application's stored account, so it shows before the request
		// answers; getAccount() must be non-null here or this line throws.
		view.accountNameText.setText(((GlobalApplication) activity.getApplicationContext()).getAccount().getAccount());
		view.vcoinText = (TextView) activity.findViewById(R.id.vcoinright);
		view.emailText = (TextView) activity.findViewById(R.id.emailright);
		view.phoneText = (TextView) activity.findViewById(R.id.sdtright);
		view.genderText = (TextView) activity.findViewById(R.id.gioitinhright);
		view.birthdayText = (TextView) activity.findViewById(R.id.ngaysinhright);
		// The callback must be set before the RequestTask below is built, since the task receives
		// view.callback when it is constructed.
		view.callback = new AccountInfoCallback(view);
		view.linkFacebookButton = (Button) activity.findViewById(R.id.btn_ganketFb);
		view.linkFacebookButton.setOnClickListener(new FacebookLinkClickListener(view));
		new RequestTask(activity, 50, view.callback).execute(PaymentRequests.buildAccountInfoRequest());
	}
}
