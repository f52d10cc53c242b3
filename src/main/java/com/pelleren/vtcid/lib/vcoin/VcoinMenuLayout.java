package com.pelleren.vtcid.lib.vcoin;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.SmsTopupIcon;
import com.pelleren.vtcid.lib.images.PhoneBalanceIcon;

/**
 * Builds the programmatic view hierarchy for the payment method menu.
 * Each UI element is constructed once and exposed as a public field
 * for the controller to wire listeners on.
 */
public final class VcoinMenuLayout {

	/** Root container for the entire menu screen. */
	public LinearLayout root;

	/** Pay-by-card presentation button. */
	public Button cardButton;

	/** In-App Purchase button. */
	public Button iapButton;

	/** Pay-by-wallet presentation button. */
	public Button walletButton;

	/** Pay-by-bank presentation button. */
	public Button bankButton;

	/** Visa/Master/PayPal presentation button. */
	public Button visaButton;

	/** SMS pay clickable text view. */
	public TextView smsLabel;

	/** 'Other methods' presentation label. */
	public TextView otherMethodsLabel;

	/** SMS row container, visible when SMS mode is enabled. */
	public LinearLayout smsRow;

	/** Phone balance row, visible when method 9 is enabled. */
	public LinearLayout balanceRow;

	/** Phone balance link label. */
	private TextView balanceLabel;

	/** Empty label below the payment rows. */
	private TextView emptyLabel;

	/**
	 * Constructs the full menu layout. After construction,
	 * the Controller should retrieve the root view via
	 * {@link #root} and attach listeners to the individual
	 * button fields.
	 *
	 * @param context the host Activity context
	 */
	public VcoinMenuLayout(final Context context) {

		// Text size for the 'other methods' and SMS labels.
		final int TEXT_SIZE_LARGE = 18;
		// Width and height of the SMS and balance icons, converted to pixels per device.
		final int ICON_SIZE_DP = 30;

		// -- Root container ----------------------------------------------
		root = new LinearLayout(context);
		root.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(UiFactory.colorWhite);

		// -- Title row ---------------------------------------------------
		LinearLayout titleRow = UiFactory.createSectionRow(context, "Phương thức nạp Sao");
		root.addView(titleRow);

		// -- Scrollable body area ----------------------------------------
		LinearLayout body = UiFactory.createScrollContainer(context, root);
		LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The first margins, 15dp above and below, apply only to the card button.
		wrapParams.setMargins(
				UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(15, context),
				UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(15, context));

		// -- Card payment button -----------------------------------------
		cardButton = UiFactory.createColoredButton(
				context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		cardButton.setLayoutParams(wrapParams);
		cardButton.setText("Thẻ cào");
		body.addView(cardButton);

		// -- In-App Purchase button --------------------------------------
		// A new params object, so the card button keeps its own margins.
		wrapParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		wrapParams.setMargins(
				UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(1, context),
				UiFactory.dpToPx(5, context),
				0);
		iapButton = UiFactory.createColoredButton(
				context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		// The order views are added sets the order on screen: card, IAP, wallet, bank, Visa.
		iapButton.setLayoutParams(wrapParams);
		iapButton.setText("In-App Purchase");
		body.addView(iapButton);

		// -- Wallet payment button --------------------------------------
		walletButton = UiFactory.createColoredButton(
				context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		walletButton.setLayoutParams(wrapParams);
		walletButton.setText("Ví điện tử VTC Pay");
		body.addView(walletButton);

		// -- Bank payment button ------------------------------------------
		bankButton = UiFactory.createColoredButton(
				context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		bankButton.setLayoutParams(wrapParams);
		bankButton.setText("Tài khoản Ngân hàng");
		body.addView(bankButton);

		// -- Visa/Master button --------------------------------------------
		visaButton = UiFactory.createColoredButton(
				context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		visaButton.setLayoutParams(wrapParams);
		visaButton.setText("Visa, Master, Paypal");
		body.addView(visaButton);

		// -- 'Other methods' label -------------------------------------------
		otherMethodsLabel = UiFactory.createTextView(context);
		// Uses the shared margins, so it follows the 1dp top margin set above.
		otherMethodsLabel.setLayoutParams(wrapParams);
		otherMethodsLabel.setTextSize(TEXT_SIZE_LARGE);
		otherMethodsLabel.setText("Các hình thức khác");
		body.addView(otherMethodsLabel);

		// -- SMS pay icon + label (horizontal row) ----------------------
		smsRow = new LinearLayout(context);
		// The SMS and balance rows share these params, with 5dp side margins and none above or
		// below.
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		rowParams.setMargins(
				UiFactory.dpToPx(5, context),
				0,
				UiFactory.dpToPx(5, context),
				0);
		smsRow.setLayoutParams(rowParams);
		smsRow.setOrientation(LinearLayout.HORIZONTAL);

		ImageView smsIcon = new ImageView(context);
		LinearLayout.LayoutParams smsIconParams = new LinearLayout.LayoutParams(
				UiFactory.dpToPx(ICON_SIZE_DP, context),
				UiFactory.dpToPx(ICON_SIZE_DP, context));
		smsIcon.setLayoutParams(smsIconParams);
		// The drawable comes from a static holder and is shared, not copied.
		smsIcon.setImageDrawable(SmsTopupIcon.image);

		smsLabel = UiFactory.createTextView(context);
		smsLabel.setTextColor(UiFactory.colorLinkBlue);
		smsLabel.setTextSize(TEXT_SIZE_LARGE);
		// This label reuses the shared wrapParams even though it sits inside a horizontal row.
		smsLabel.setLayoutParams(wrapParams);
		// The SMS label is the click target wired by the menu, not the row.
		smsLabel.setText(Html.fromHtml("<font color=\"#005fbf\"><u>SMS</u></font>"));

		smsRow.addView(smsIcon);
		smsRow.addView(smsLabel);
		body.addView(smsRow);

		// -- Balance label (horizontal row, centered) ----------------------
		balanceRow = new LinearLayout(context);
		// Shares rowParams with the SMS row, so changing one changes both.
		balanceRow.setLayoutParams(rowParams);
		balanceRow.setGravity(Gravity.CENTER);
		balanceRow.setOrientation(LinearLayout.HORIZONTAL);

		balanceLabel = UiFactory.createTextView(context);
		balanceLabel.setTextColor(UiFactory.colorLinkBlue);
		balanceLabel.setLayoutParams(wrapParams);
		balanceLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		balanceLabel.setText(Html.fromHtml(
				"<font color=\"#005fbf\"><u>Số dư trong tài khoản điện thoại</u></font>"));

		ImageView balanceIcon = new ImageView(context);
		LinearLayout.LayoutParams balanceIconParams = new LinearLayout.LayoutParams(
				UiFactory.dpToPx(ICON_SIZE_DP, context),
				UiFactory.dpToPx(ICON_SIZE_DP, context));
		balanceIcon.setLayoutParams(balanceIconParams);
		// The icon is added before the label so it sits to the left of it.
		balanceIcon.setImageDrawable(PhoneBalanceIcon.drawable);

		balanceRow.addView(balanceIcon);
		balanceRow.addView(balanceLabel);
		body.addView(balanceRow);

		// -- Empty label below the rows ------------------------------------
		emptyLabel = UiFactory.createTextView(context);
		emptyLabel.setTextColor(UiFactory.colorLinkBlue);
		emptyLabel.setLayoutParams(wrapParams);
		// The label is added with no text and just uses the shared margins.
		body.addView(emptyLabel);

		// -- Left-aligned, vertically centered content ---------------------
		body.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		// -- Footer ---------------------------------------------------------
		root.addView(UiFactory.createFooterLinks(context));
	}
}
