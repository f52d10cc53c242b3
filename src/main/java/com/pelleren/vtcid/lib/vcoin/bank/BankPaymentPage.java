/*
 * Builds the bank selection screen and keeps the state its helpers share: the bank codes, names
 * and icons as parallel static arrays, the amount and star lists, and the chosen amount. show()
 * sets the layout and wires the grid adapter and click listener. It then either fills the amount
 * spinner from the cached lists or starts AmountLoadTask, which fills the lists and calls
 * populateAmounts back. The lists are static, so after one successful load, later pages skip the
 * request.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.images.AgribankIcon;
import com.pelleren.vtcid.lib.images.NamABankIcon;
import com.pelleren.vtcid.lib.images.SacombankIcon;
import com.pelleren.vtcid.lib.images.BidvIcon;
import com.pelleren.vtcid.lib.images.PGBankIcon;
import com.pelleren.vtcid.lib.images.ABBankIcon;
import com.pelleren.vtcid.lib.images.OceanBankIcon;
import com.pelleren.vtcid.lib.images.GPBankIcon;
import com.pelleren.vtcid.lib.images.SaigonBankIcon;
import com.pelleren.vtcid.lib.util.DeviceUtil;
import com.pelleren.vtcid.lib.vcoin.form.TextSpinnerAdapter;

import java.util.ArrayList;

public final class BankPaymentPage {
	public static ArrayList bankIcons = null;
	private static int agribankCode = 6;
	public static int oceanBankCode = 8;
	public static int bidvCode = 9;
	private static int namABankCode = 28;
	private static int saigonBankCode = 29;
	private static int sacombankCode = 31;
	private static int pgBankCode = 38;
	private static int gpBankCode = 43;
	private static int abBankCode = 47;

	public static int[] bankCodes = new int[] { agribankCode, oceanBankCode, bidvCode, namABankCode, saigonBankCode, sacombankCode, pgBankCode, gpBankCode, abBankCode };
	public static String[] bankNames = new String[] { "Agribank", "Ocean Bank", "BIDV", "Nam Á Bank", "Sài Gòn Bank", "Sacombank", "PG Bank", "GP Bank", "ABBank" };
	public static String[] amounts = new String[]{};
	public static String[] stars = new String[]{};
	/**
	 * This default is used when a bank is tapped before the amount spinner reports a selection.
	 */
	int selectedAmount = 100000;
	Activity activity;
	BankSelectionLayout bankLayout;

	public BankPaymentPage(Context context) {
		// The context must be an Activity, or this cast fails.
		activity = (Activity) context;
		// The list is static and read by the grid adapter; each page fills it anew.
		bankIcons = new ArrayList();
		// icons in the same order as bankCodes and bankNames
		bankIcons.add(AgribankIcon.icon);
		bankIcons.add(OceanBankIcon.image);
		bankIcons.add(BidvIcon.icon);
		bankIcons.add(NamABankIcon.image);
		bankIcons.add(SaigonBankIcon.icon);
		bankIcons.add(SacombankIcon.drawable);
		bankIcons.add(PGBankIcon.icon);
		bankIcons.add(GPBankIcon.icon);
		bankIcons.add(ABBankIcon.icon);
	}
	
	final void populateAmounts() {
		// This needs show() to have run first, since it writes to bankLayout's spinner. Each entry
		// must parse as an int. The formatted text is for display only, while the raw strings stay
		// in amounts for AmountSelectListener.
		String[] items = new String[amounts.length];
		for (int i=0; i<amounts.length; i++) {
			items[i] = DeviceUtil.formatAmount(Integer.parseInt(amounts[i]), "");
		}
		final TextSpinnerAdapter adapter = new TextSpinnerAdapter(activity, items);
		bankLayout.amountSpinner.setAdapter(adapter);
        bankLayout.amountSpinner.setOnItemSelectedListener(new AmountSelectListener(this));
	}

	public final void show() {
		VTCPaymentActivity.mode = 6;
		bankLayout = new BankSelectionLayout(activity);
		activity.setContentView(bankLayout.rootLayout);
		bankLayout.bankGrid.setAdapter(new BankGridAdapter(this, activity));
		bankLayout.bankGrid.setOnItemClickListener(new BankItemClickListener(this));
		// Both cached lists must be non-empty to skip the request; otherwise the server is asked
		// again.
		if (stars.length > 0 && amounts.length > 0) {
			populateAmounts();
		} else {
			final String command55 = ApiRequests.createCommand55Request();
			new AmountLoadTask(this, activity).execute(new String[]{ command55 });
		}
	}

	public final View getRootView() {
		return bankLayout.rootLayout;
	}
}
