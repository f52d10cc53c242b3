/*
 * Builds the OTP entry view: a header row, then a scrolling column with a title, an HTML
 * instruction line, a single-line code field, a red centred message line and a submit button, then
 * footer links. The fields are public so that OtpScreen and OtpSubmitClickListener can attach the
 * handler, read the code and show errors.
 */
package com.pelleren.vtcid.lib.phone;

import android.view.Gravity;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

public final class OtpPanel {
	public LinearLayout root;
	public TextView messageView;
	public Button submitButton;
	public EditText codeInput;

    public OtpPanel(Context context)
    {
		this.root = new LinearLayout(context);
		this.root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.root.setOrientation(LinearLayout.VERTICAL);
		this.root.setBackgroundColor(UiFactory.colorWhite);
		// createScrollContainer is handed root, and the views below go into the container it
		// returns rather than into root directly.
		LinearLayout linearLayout = UiFactory.createSectionRow(context, "");
		root.addView(linearLayout);
		linearLayout = UiFactory.createScrollContainer(context, root);
		// One LayoutParams object, with 5 dp sides and a 15 dp top margin, is shared by the HTML
		// text, the code field, the message line and the button.
		LinearLayout.LayoutParams layoutParameters = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		layoutParameters.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(15, context), UiFactory.dpToPx(5, context), 0);

		UiFactory.addLabel(context, linearLayout, "CẬP NHẬT SỐ ĐIỆN THOẠI");

		String content = "Bạn vui lòng soạn tin <b>EB OTP</b> gửi <b>19000000</b> để lấy mã xác thực";
		UiFactory.createHtmlText(context, linearLayout, layoutParameters, content);

		this.codeInput = UiFactory.createEditText(context);
		this.codeInput.setLayoutParams(layoutParameters);
		this.codeInput.setSingleLine();
		this.codeInput.setHint("Mã OTP");
		linearLayout.addView(codeInput);

		this.messageView = UiFactory.createTextView(context);
		this.messageView.setTextColor(UiFactory.colorRed);
		this.messageView.setGravity(Gravity.CENTER);
		this.messageView.setLayoutParams(layoutParameters);
		linearLayout.addView(messageView);

		this.submitButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		this.submitButton.setLayoutParams(layoutParameters);
		this.submitButton.setText("XÁC NHẬN");
		linearLayout.addView(submitButton);

		// Footer links go straight into root, outside the scroll container.
		this.root.addView(UiFactory.createFooterLinks(context));
	}
}
