/*
 * Builds the wallet payment screen in code and exposes its views as public fields for the screen
 * logic to fill and read. Under the titled screen comes a scrolling column: three label-and-value
 * rows, a red centred status line, a dark blue note, a row with a numeric code input, and the pay
 * button, followed by the footer links. Only the labels and the note text are set here; the value
 * texts start empty.
 */
package com.pelleren.vtcid.lib.vcoin.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.InputBackground;

/**
 * Builds the wallet payment form: balance, Vcoin amount and order value rows, a status line, the
 * OTP note and row (hidden until the server asks for an OTP) and the pay button.
 */
public final class VcoinPaymentLayout {

	public LinearLayout rootLayout;
	public TextView balanceText;
	public TextView vcoinAmountText;
	public TextView orderValueText;
	public TextView statusText;
	public TextView noteText;
	public LinearLayout codeRow;
	public EditText codeInput;
	public Button payButton;

	public VcoinPaymentLayout(Context context) {
		this.rootLayout = UiFactory.createScreen(context, "Ví điện tử VTC Pay");

		LinearLayout content = UiFactory.createScrollContainer(context, this.rootLayout);
		// Rows wrap their content and have no bottom margin; this one params object is handed to
		// every row, the status and note lines and the button, so changing it later affects them
		// all.
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rowParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context), 0);

		// Each value row returns only its value view; the label stays fixed and the caller sets
		// the value text.
		this.balanceText = addValueRow(context, content, rowParams, "Số dư: ");
		this.vcoinAmountText = addValueRow(context, content, rowParams, "Số Vcoin nạp: ");
		this.orderValueText = addValueRow(context, content, rowParams, "Giá trị đơn hàng: ");

		this.statusText = UiFactory.createTextView(context);
		this.statusText.setTextColor(UiFactory.colorRed);
		this.statusText.setGravity(Gravity.CENTER);
		this.statusText.setLayoutParams(rowParams);
		content.addView(this.statusText);

		this.noteText = UiFactory.createTextView(context);
		this.noteText.setTextColor(UiFactory.colorDarkBlue);
		this.noteText.setLayoutParams(rowParams);
		this.noteText.setText("Nhập mã OTP đã được gửi về điện thoại của bạn");
		content.addView(this.noteText);

		// The code row puts a fixed label and the code input side by side, vertically centred.
		this.codeRow = new LinearLayout(context);
		this.codeRow.setOrientation(LinearLayout.HORIZONTAL);
		this.codeRow.setGravity(Gravity.CENTER_VERTICAL);
		this.codeRow.setLayoutParams(rowParams);
		TextView codeLabel = UiFactory.createTextView(context);
		codeLabel.setText("Mã OTP: ");
		this.codeRow.addView(codeLabel);
		this.codeInput = UiFactory.createEditText(context);
		// Width 0 with weight 1 makes the input take whatever width the label leaves in the row,
		// at a fixed height of 45 dp.
		this.codeInput.setLayoutParams(new LinearLayout.LayoutParams(0, UiFactory.dpToPx(45, context), 1));
		this.codeInput.setSingleLine();
		this.codeInput.setBackgroundDrawable(InputBackground.inputBackground);
		// Only digits are offered by the keyboard for the code.
		this.codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.codeRow.addView(this.codeInput);
		content.addView(this.codeRow);

		this.payButton = UiFactory.addButton(context, content, rowParams, "THANH TOÁN");

		content.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		this.rootLayout.addView(UiFactory.createFooterLinks(context));
	}

	/** Adds a row of a label and a value text and returns the value text. */
	private static TextView addValueRow(Context context, LinearLayout parent, LinearLayout.LayoutParams params, String label) {
		// The row is horizontal with no gravity set, so the value sits right after its label; the
		// value is coloured as a link and starts empty.
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setLayoutParams(params);
		TextView labelView = UiFactory.createTextView(context);
		labelView.setText(label);
		row.addView(labelView);
		TextView valueView = UiFactory.createTextView(context);
		valueView.setTextColor(UiFactory.colorLinkBlue);
		row.addView(valueView);
		parent.addView(row);
		return valueView;
	}
}
