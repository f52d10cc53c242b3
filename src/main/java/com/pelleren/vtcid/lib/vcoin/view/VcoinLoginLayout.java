package com.pelleren.vtcid.lib.vcoin.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.DrawableHolder;

/**
 * Builds the VTC Pay wallet login form: a header row, the account and password inputs and the
 * login button, then footer links.
 */
public final class VcoinLoginLayout {

	public LinearLayout rootLayout;
	public EditText accountInput;
	public EditText passwordInput;
	/** The login button. */
	public Button bankButton;

	public VcoinLoginLayout(Context context) {
		this.rootLayout = new LinearLayout(context);
		this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		this.rootLayout.setOrientation(LinearLayout.VERTICAL);
		this.rootLayout.setBackgroundColor(UiFactory.colorWhite);

		LinearLayout header = UiFactory.createSectionRow(context, "Ví điện tử VTC Pay");
		this.rootLayout.addView(header);

		LinearLayout content = UiFactory.createScrollContainer(context, this.rootLayout);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, UiFactory.dpToPx(45, context));
		rowParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));

		UiFactory.addLabel(context, content, "Đăng nhập tài khoản Ví điện tử VTC Pay");

		// The login checks for a 10-11 character account name.
		this.accountInput = UiFactory.createEditText(context);
		this.accountInput.setLayoutParams(rowParams);
		this.accountInput.setSingleLine();
		this.accountInput.setGravity(Gravity.CENTER_VERTICAL);
		this.accountInput.setBackgroundDrawable(DrawableHolder.inputBackground);
		this.accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
		this.accountInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		this.accountInput.setHint("Tên tài khoản");
		content.addView(this.accountInput);

		// Done on this input submits the form (LoginEditorListener).
		this.passwordInput = UiFactory.createEditText(context);
		this.passwordInput.setLayoutParams(rowParams);
		this.passwordInput.setSingleLine();
		this.passwordInput.setGravity(Gravity.CENTER_VERTICAL);
		this.passwordInput.setBackgroundDrawable(DrawableHolder.inputBackground);
		this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		this.passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		this.passwordInput.setHint("Mật khẩu");
		content.addView(this.passwordInput);

		this.bankButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		this.bankButton.setLayoutParams(rowParams);
		this.bankButton.setText("ĐĂNG NHẬP");
		content.addView(this.bankButton);

		content.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		this.rootLayout.addView(UiFactory.createFooterLinks(context));
	}
}
