package com.pelleren.vtcid.lib.vcoin;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.vcoin.bank.BankPaymentPage;
import com.pelleren.vtcid.lib.vcoin.form.VcoinPaymentForm;
import com.pelleren.vtcid.lib.vcoin.layout.VcoinPayment;
import com.pelleren.vtcid.lib.vcoin.view.VcoinLoginScreen;
import com.pelleren.vtcid.lib.vcoin.view.WalletScreen;

/**
 * Payment menu screen. Delegates UI construction to
 * {@link VcoinMenuLayout} and wires button click listeners.
 */
public final class VcoinMenu {

	/** SMS payment screen. */
	public static VcoinPayment smsScreen = null;

	/** Card payment screen. */
	public static VcoinPaymentForm cardScreen = null;

	/** Bank payment screen reference. */
	public static BankPaymentPage bankScreen = null;

	/** Account login prompt, shown when user has no linked account. */
	public static VcoinLoginScreen noAccountScreen = null;

	/** Wallet balance display, shown after successful account lookup. */
	public static WalletScreen balanceScreen = null;

	/** Progress dialog shown while the account lookup runs. */
	ProgressDialog progressDialog = null;

	/** The view hierarchy, built once in the constructor. */
	private VcoinMenuLayout layout;

	/**
	 * Builds the payment menu and wires all button click listeners.
	 *
	 * @param context the host Activity context
	 */
	public VcoinMenu(Context context) {

		// Marks the payment activity as being in menu mode; the card listener switches it to 2
		// before opening the telco form.
		VTCPaymentActivity.mode = 1;

		// The layout must exist before any listener is wired, since every listener is attached to
		// one of its fields.
		layout = new VcoinMenuLayout(context);

		// -- Wire navigation listeners -----------------------------------

		// SMS payment row
		layout.smsLabel.setOnClickListener(new SmsClickListener(this, context));

		// Card payment button
		layout.cardButton.setOnClickListener(new CardClickListener(this, context));

		// Wallet button -- triggers account lookup first
		layout.walletButton.setOnClickListener(new WalletClickListener(this, context));

		// Bank payment button
		layout.bankButton.setOnClickListener(new BankClickListener(this, context));

		// IAP button -- launches standalone purchase activity
		layout.iapButton.setOnClickListener(new InAppPurchaseClickListener(this, context));

		// Runs last so it can only hide views that are already built and wired; listeners stay
		// attached to hidden buttons.
		updateVisibility();
	}

	/**
	 * Configures the visibility of the buttons based upon the payment methods
	 * set in the vcoin list.
	 */
	private void updateVisibility() {
		// Default to hiding all buttons
		layout.cardButton.setVisibility(View.GONE);
		// Every optional entry starts hidden, so a code missing from the merchant list leaves its
		// entry invisible.
		layout.walletButton.setVisibility(View.GONE);
		layout.bankButton.setVisibility(View.GONE);
		layout.visaButton.setVisibility(View.GONE);
		layout.smsRow.setVisibility(View.GONE);
		layout.balanceRow.setVisibility(View.GONE);
		layout.iapButton.setVisibility(View.GONE);

		// Determine which buttons should be visible, based upon 
		// which payment methods are supported.
		String codes[] = VTCid.merchantCode.split(";");
		// Set only by codes 8 and 9, the two entries grouped under the 'other methods' label.
		boolean otherMethodsShown = false;
		for (int index = 0; index < codes.length; ++index) {

			// Codes 1, 10 and 11 all show the same card button.
			if (codes[index].equalsIgnoreCase("1")) {
				layout.cardButton.setVisibility(View.VISIBLE);
			}
			if (codes[index].equalsIgnoreCase("11")) {
				layout.cardButton.setVisibility(View.VISIBLE);
			}
			if (codes[index].equalsIgnoreCase("3")) {
				layout.walletButton.setVisibility(View.VISIBLE);
			}
			if (codes[index].equalsIgnoreCase("4")) {
				layout.bankButton.setVisibility(View.VISIBLE);
			}
			if (codes[index].equalsIgnoreCase("5")) {
				layout.visaButton.setVisibility(View.VISIBLE);
			}
			if (codes[index].equalsIgnoreCase("6")) {
				layout.iapButton.setVisibility(View.VISIBLE);
			}
			// SMS payment row.
			if (codes[index].equalsIgnoreCase("8")) {
				layout.smsRow.setVisibility(View.VISIBLE);
				otherMethodsShown = true;
			}
			if (codes[index].equalsIgnoreCase("9")) {
				layout.balanceRow.setVisibility(View.VISIBLE);
				otherMethodsShown = true;
			}
			if (codes[index].equalsIgnoreCase("10")) {
				layout.cardButton.setVisibility(View.VISIBLE);
			}
		}

		// Hide the 'other methods' label when neither the SMS nor the balance row is shown
		if (!otherMethodsShown) {
			// The label is never hidden elsewhere, so it stays visible whenever code 8 or 9 is
			// listed.
			layout.otherMethodsLabel.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns the root view of this screen. Use this with
	 * {@code Activity.setContentView()}.
	 *
	 * @return the top-level LinearLayout
	 */
	public final View getView() {
		// The same root is returned on every call, because the layout is built once.
		return layout.root;
	}
}
