package com.pelleren.vtcid.lib.vcoin.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * Wallet balance screen — mode 41.
 * <p>
 * Shows the user's balance and a payment form.
 * On creation, immediately starts a PriceFetchTask to get the order price
 * from the server (command 17).
 * <p>
 * PayClickListener handles the "THANH TOÁN" button:
 * 1. Checks if balance >= order value
 * 2. Creates payment request (command 18)
 * 3. Starts PaymentTask → on success, callback(VTCid.PAYMENT, RESULT_OK, result) and finish()
 */
public final class WalletScreen {

	// ── State ──
	private double balance;
	private int accountId;
	VcoinPaymentLayout view;

	/**
	 * @param context   Android context
	 * @param balance   fetched balance from server
	 * @param accountId fetched accountId
	 * @param dialog    progress dialog (reused for the subsequent price fetch)
	 */
	public WalletScreen(Context context, double balance, int accountId, ProgressDialog dialog) {
		// Zeroed here and overwritten a few lines below with the constructor arguments.
		this.balance = 0.0;
		this.accountId = 0;
		// Sets the shared activity mode to 41 for the wallet screen.
		VTCPaymentActivity.mode = 41;
		this.view = new VcoinPaymentLayout(context);

		// These values come from BalanceCheckTask's response. The balance is shown cast to long,
		// so fractions are dropped.
		this.balance = balance;
		this.accountId = accountId;

		// Display balance in VND format
		this.view.balanceText.setText(DeviceUtil.formatAmount((long) this.balance, "Đồng"));

		// Display Vcoin amount being purchased
		this.view.vcoinAmountText.setText(DeviceUtil.formatAmount(VTCid.getInstance().getServiceInfo().getVcoinValue(), "Vcoin"));

		// Hide OTP fields initially
		this.view.noteText.setVisibility(View.GONE);
		// PayClickListener uses GONE here to decide whether to send an empty OTP.
		this.view.codeRow.setVisibility(View.GONE);

		// Set payment button click listener
		this.view.payButton.setOnClickListener(new PayClickListener(this, context));

		// Hide keyboard
		DeviceUtil.hideKeyboard((Activity) context);

		// Immediately fetch price from server (command 17)
		String priceRequest = ApiRequests.createCommand17Request(
				VTCid.appVersion, 17, "android", 1,
				VTCid.getInstance().getServiceInfo().getVcoinValue(),
				VTCid.appKey, VTCid.environment);

		// Started last, after the pay listener is set. A click before the price arrives uses
		// whatever amount was stored earlier.
		new PriceFetchTask(this, (Activity) context, dialog).execute(new String[]{priceRequest});
	}

	/**
	 * @return the root layout for this screen
	 */
	public final View getView() {
		return this.view.rootLayout;
	}

	/** @return the fetched balance */
	public final double getBalance() {
		return this.balance;
	}

	/** @return the fetched accountId */
	public final int getAccountId() {
		return this.accountId;
	}
}
