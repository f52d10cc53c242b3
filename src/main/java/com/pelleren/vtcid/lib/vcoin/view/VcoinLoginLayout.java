package com.pelleren.vtcid.lib.vcoin.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelleren.vtcid.lib.common.UiFactory;

/**
 * Builds the VTC Pay wallet login form: a header row, the account and password inputs and the
 * login button, then footer links.
 */
public final class VcoinLoginLayout {

	public LinearLayout rootLayout;
	public EditText accountInput;
	public EditText passwordInput;
	/** The login button. */
	public Button loginButton;

	public VcoinLoginLayout(Context context) {
		this.rootLayout = UiFactory.createScreen(context, "Ví điện tử VTC Pay");

		LinearLayout content = UiFactory.createScrollContainer(context, this.rootLayout);
		// One params object is shared by every row: 45dp high with 5dp margins on all sides.
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, context));
		rowParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));

		UiFactory.addLabel(context, content, "Đăng nhập tài khoản Ví điện tử VTC Pay");

		// The login checks for a 10-11 character account name.
		this.accountInput = UiFactory.addInput(context, content, rowParams, "Tên tài khoản");
		this.accountInput.setGravity(Gravity.CENTER_VERTICAL);
		this.accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
		// Next moves the keyboard on to the password input.
		this.accountInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		// Done on this input submits the form (LoginEditorListener).
		this.passwordInput = UiFactory.addInput(context, content, rowParams, "Mật khẩu");
		this.passwordInput.setGravity(Gravity.CENTER_VERTICAL);
		// The password variation only masks when combined with TYPE_CLASS_TEXT.
		this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		this.passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

		this.loginButton = UiFactory.addButton(context, content, rowParams, "ĐĂNG NHẬP");

		content.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		// The footer goes on the root, not into the scrolling content.
		this.rootLayout.addView(UiFactory.createFooterLinks(context));
	}
}
