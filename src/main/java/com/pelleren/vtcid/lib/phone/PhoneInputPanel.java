/*
 * Builds the phone-number entry view: a header row, then a scrolling column with a title, three
 * lines of HTML text, a numeric single-line input, a red error line, two buttons and a row pairing
 * a checkbox image with a label, followed by footer links. Every interactive piece is a public
 * field. This lets PhoneUpdateDialog show or hide the later button and the remind row and attach
 * listeners, and lets the listeners read the input, write errors and swap the checkbox image.
 */
package com.pelleren.vtcid.lib.phone;

import android.text.InputType;
import android.view.Gravity;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.InputBackground;
import com.pelleren.vtcid.lib.images.CheckboxOffIcon;

public final class PhoneInputPanel {
	public LinearLayout root;
	public TextView phoneError;
	public EditText phoneInput;
	public Button updateButton;
	public Button laterButton;
	public LinearLayout remindRow;
	public TextView remindLabel;
	public ImageView icon;

    public PhoneInputPanel(Context context)
    {
		this.root = new LinearLayout(context);
		this.root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.root.setOrientation(LinearLayout.VERTICAL);
		this.root.setBackgroundColor(UiFactory.colorWhite);
		LinearLayout linearLayout = UiFactory.createSectionRow(context, "");
		root.addView(linearLayout);
		linearLayout = UiFactory.createScrollContainer(context, root);
		// This LayoutParams instance is reused by every text line, the input, the error line and
		// both buttons, and it starts with 5 dp on the sides and top.
		LinearLayout.LayoutParams layoutParameters = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		layoutParameters.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), 0);

		UiFactory.addLabel(context, linearLayout, "CẬP NHẬT SỐ ĐIỆN THOẠI");

		String content = "Bạn vui lòng cập nhật Số điện thoại để tiếp tục và sử dụng trong trường hợp sau:";
		UiFactory.createHtmlText(context, linearLayout, layoutParameters, content).setTextColor(UiFactory.colorBlack);

		content = "- Phục hồi mật khẩu";
		TextView textView = UiFactory.createHtmlText(context, linearLayout, layoutParameters, content);
		textView.setTextColor(UiFactory.colorBlack);
		// A 15 dp left padding indents the two dash lines under the introductory sentence.
		textView.setPadding(UiFactory.dpToPx(15, context), 0, 0, 0);

		content = "- Nhận hỗ trợ từ bộ phận chăm sóc khách hàng";
		textView = UiFactory.createHtmlText(context, linearLayout, layoutParameters, content);
		textView.setTextColor(UiFactory.colorBlack);
		textView.setPadding(UiFactory.dpToPx(15, context), 0, 0, 0);

		this.phoneInput = UiFactory.createEditText(context);
		this.phoneInput.setBackgroundDrawable(InputBackground.inputBackground);
		// The keyboard is limited to numbers.
		this.phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.phoneInput.setLayoutParams(layoutParameters);
		this.phoneInput.setSingleLine();
		this.phoneInput.setHint("Nhập Số điện thoại...");
		linearLayout.addView(phoneInput);

		this.phoneError = UiFactory.createTextView(context);
		this.phoneError.setTextColor(UiFactory.colorRed);
		this.phoneError.setGravity(Gravity.CENTER);
		this.phoneError.setLayoutParams(layoutParameters);
		linearLayout.addView(phoneError);

		this.updateButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		this.updateButton.setLayoutParams(layoutParameters);
		this.updateButton.setText("CẬP NHẬT SỐ ĐIỆN THOẠI");
		linearLayout.addView(updateButton);

		// Because the params object is shared, raising its top margin to 15 dp here changes it for
		// every view above that holds it, not only for laterButton.
		layoutParameters.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(15, context), UiFactory.dpToPx(5, context), 0);
		this.laterButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		this.laterButton.setLayoutParams(layoutParameters);
		this.laterButton.setText("THANH TOÁN VÀ CẬP NHẬT SAU");
		linearLayout.addView(laterButton);

		this.remindRow = new LinearLayout(context);
		// The remind row is a fixed 320 by 50 dp horizontal strip, and the same variable is then
		// reused for the icon's and label's own params.
		LinearLayout.LayoutParams remindParams = new LayoutParams(UiFactory.dpToPx(320, context), UiFactory.dpToPx(50, context));
		this.remindRow.setOrientation(LinearLayout.HORIZONTAL);
		this.remindRow.setLayoutParams(remindParams);

		this.icon = new ImageView(context);
		// The unchecked icon is shown first; NoRemindClickListener swaps it to the checked
		// image when the flag is on.
		this.icon.setBackgroundDrawable(CheckboxOffIcon.icon);

		// The icon is 40 dp square, with 5 dp margins on its left, top and right.
		remindParams = new LayoutParams(UiFactory.dpToPx(40, context), UiFactory.dpToPx(40, context));
		remindParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), 0);
		this.icon.setLayoutParams(remindParams);
	    remindRow.addView(icon);

	    remindLabel = UiFactory.createTextView(context);
	    remindParams = new LayoutParams(LayoutParams.MATCH_PARENT, UiFactory.dpToPx(40, context));
	    // With a 12 dp top margin against the icon's 5 dp, the label's box starts 7 dp lower than
	    // the icon's.
	    remindParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(12, context), UiFactory.dpToPx(5, context), 0);
		this.remindLabel.setLayoutParams(remindParams);
		this.remindLabel.setTextSize(18.0f);
		this.remindLabel.setText("Không nhắc lại");
		this.remindRow.addView(remindLabel);
		// The whole row, not just the icon, is the view that PhoneUpdateDialog wires to
		// NoRemindClickListener.
		linearLayout.addView(remindRow);

		this.root.addView(UiFactory.createFooterLinks(context));
	}
}
