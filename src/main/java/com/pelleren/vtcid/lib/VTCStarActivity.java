/*
 * Shows one of two exchange screens, chosen by VTCid.starExchangeMode in onCreate: Vcoin to Star,
 * with an amount field, or Star to Vcoin, with one button. onCreate builds only the view for that
 * mode, fills its account, Star and Vcoin labels from the account held by VTCid, and attaches
 * listeners bound to this activity. submitExchange and submitStarExchange check for a logged-in
 * account, build a command 37 or 38 request and hand it to a background task with the callback.
 * With no account they write a message and report a zero result to the callback.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.api.StarExchangeTask;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.dialog.StarExchangeView;
import com.pelleren.vtcid.lib.dialog.VcoinExchangeView;
import com.pelleren.vtcid.lib.util.DeviceUtil;

public class VTCStarActivity extends Activity {

	/**
	 * Always this activity; set in onCreate and used as the context for keyboard hiding and the
	 * tasks.
	 */
	Activity hostActivity;
	VcoinExchangeView vcoinExchangeView;
	/**
	 * Read once in onCreate from VTCid; the submit methods call it with result 0 when no account
	 * is logged in.
	 */
	IVTCid callback;
	private StarExchangeView starExchangeView;

	/**
	 * Validates the amount and starts the Vcoin-to-Star request. Returns false after writing a
	 * message when the field is empty, cannot be parsed or exceeds the Vcoin balance. Returns true
	 * when the request is sent, and also when no account is held. Example: with a balance of 500,
	 * input 600 gives false, while input 200 sends command 37 with amount 200.
	 */
	final boolean submitExchange() {
		DeviceUtil.hideKeyboard(hostActivity);
		starExchangeView.messageText.setText("");
		// trim applies only to this emptiness test; the parse below reads the raw text, so an
		// entry with spaces around it fails to parse.
		if (starExchangeView.vcoinInput.getText().toString().trim().length() == 0) {
			starExchangeView.messageText
					.setText("B\u1ea1n vui l\u00f2ng nh\u1eadp \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin.");
			return false;
		} else {
			// The field takes digits only, so an unparsable entry is past the int range and so past
			// any balance.
			int amount = 0;
			try {
				amount = Integer.parseInt(starExchangeView.vcoinInput.getText()
						.toString());
			} catch (NumberFormatException e) {
				starExchangeView.messageText
						.setText("S\u1ed1 Vcoin kh\u00f4ng \u0111\u1ee7 \u0111\u1ec3 chuy\u1ec3n \u0111\u1ed5i");
				return false;
			}
			AccountModel account = VTCid.getInstance().getAccount();
			if (account != null) {
				if (amount > account.getTotalVcoinPayment()) {
					starExchangeView.messageText
							.setText("S\u1ed1 Vcoin kh\u00f4ng \u0111\u1ee7 \u0111\u1ec3 chuy\u1ec3n \u0111\u1ed5i");
					return false;
				}
				String apiData = ApiRequests
						.createCommand37Request(VTCid.appVersion, 37, "android",
								1, VTCid.environment, account.getAccountId(),
								account.getAccessToken(), account.getAccount(),
								amount);
				// The task receives the message view and the callback along with the encoded
				// request.
				new StarExchangeTask(hostActivity, starExchangeView.messageText, callback)
						.execute(new String[] { apiData });
			} else {
				starExchangeView.messageText
						.setText("B\u1ea1n ph\u1ea3i \u0111\u0103ng nh\u1eadp. Th\u00ec m\u1edbi s\u1eed d\u1ee5ng \u0111\u01b0\u1ee3c ch\u1ee9c n\u0103ng n\u00e0y!");
				callback.requestResult(VTCid.VCOIN_TO_STAR, 0, "");
			}

			return true;
		}
	}

	/**
	 * Sends command 38 for the logged-in account with no amount, so there is no input to check. It
	 * returns true on both paths, including the no-account one.
	 */
	final boolean submitStarExchange() {
		DeviceUtil.hideKeyboard(hostActivity);
		vcoinExchangeView.messageText.setText("");
		AccountModel account = VTCid.getInstance().getAccount();
		if (account != null) {
			String apiData = ApiRequests
					.createCommand38Request(VTCid.appVersion, 38, "android",
							1, VTCid.environment, account.getAccountId(),
							account.getAccessToken(), account.getAccount());
			new VcoinExchangeTask(this, hostActivity, callback)
					.execute(apiData);
		} else {
			vcoinExchangeView.messageText
					.setText("B\u1ea1n ph\u1ea3i \u0111\u0103ng nh\u1eadp. Th\u00ec m\u1edbi s\u1eed d\u1ee5ng \u0111\u01b0\u1ee3c ch\u1ee9c n\u0103ng n\u00e0y!");
			callback.requestResult(VTCid.STAR_TO_VCOIN, 0, "");
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// hostActivity is this activity, so back only closes the screen and reports nothing to the
		// callback.
		hostActivity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		hostActivity = this;
		callback = VTCid.getInstance().getCallback();
		// Any mode other than VCOIN_TO_STAR opens the Star-to-Vcoin screen.
		if (VTCid.starExchangeMode == VTCid.VCOIN_TO_STAR) {
			starExchangeView = new StarExchangeView(hostActivity);
			setContentView(starExchangeView.root);
			AccountModel account = VTCid.getInstance().getAccount();
			// Without an account the three labels are left as the view built them.
			if (account != null) {
				starExchangeView.accountText.setText(account.getAccount());
				starExchangeView.starText.setText(DeviceUtil.formatAmount(
						account.getTotalStarBalance(), ""));
				starExchangeView.vcoinText.setText(DeviceUtil.formatAmount(
						account.getTotalVcoinPayment(), ""));
			}

			starExchangeView.vcoinInput
					.addTextChangedListener(new MoneyFormatWatcher(starExchangeView));

			starExchangeView.exchangeButton.setOnClickListener(new StarClickListener(
					this));
			starExchangeView.vcoinInput
					.setOnEditorActionListener(new StarEditorActionListener(
							this));
		} else {
			vcoinExchangeView = new VcoinExchangeView(hostActivity);
			setContentView(vcoinExchangeView.root);
			AccountModel account = VTCid.getInstance().getAccount();
			if (account != null) {
				vcoinExchangeView.accountText.setText(account.getAccount());
				vcoinExchangeView.starText.setText(DeviceUtil.formatAmount(
						account.getTotalStarBalance(), ""));
				vcoinExchangeView.vcoinText.setText(DeviceUtil.formatAmount(
						account.getTotalVcoinPayment(), ""));
			}

			vcoinExchangeView.exchangeButton
					.setOnClickListener(new StarViewClickListener(this));
		}
	}
}
