package com.pelleren.vtcid.lib.vcoin.view;

import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCPaymentActivity;

/**
 * VCoin Login Screen — mode 4.
 * <p>
 * Flow: User enters credentials → BalanceCheckTask (command 16) → WalletOpenTask (command 19) → WalletScreen (mode 41).
 */
public final class VcoinLoginScreen {

	// ── State ──
	Context context;
	VcoinLoginLayout loginView;
	String username;
	String password;
	double balance;
	int accountId;

	/**
	 * @param context Android context
	 */
	public VcoinLoginScreen(Context context) {
		// Starts with empty credentials and a zero balance and accountId, until the listeners fill
		// them.
		this.username = "";
		this.password = "";
		this.balance = 0.0;
		this.accountId = 0;
		this.context = context;
		// Sets the shared activity mode to 4 before the layout is built.
		VTCPaymentActivity.mode = 4;

		this.loginView = new VcoinLoginLayout(context);
		// Pressing DONE in the password field and tapping the button both run the same validation
		// and request.
		this.loginView.passwordInput.setOnEditorActionListener(new LoginEditorListener(this));
		this.loginView.loginButton.setOnClickListener(new LoginButtonListener(this));
	}

	/**
	 * @return the root layout for this screen
	 */
	public final View getView() {
		return this.loginView.rootLayout;
	}
}
