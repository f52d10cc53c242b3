package com.pelleren.vtcid.lib.activation;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.DrawableHolder;
import com.pelleren.vtcid.lib.ui.AccountStore;
import com.pelleren.vtcid.lib.util.DeviceUtil;
import com.pelleren.vtcid.lib.util.PasswordChecker;

/**
 * Last step of password recovery (state 14): the mailed code and a new password are sent with
 * command 6. On success the login screen comes back filled with the account and the new password.
 */
public final class RecoveryOtpView implements View.OnClickListener, IVTCid {
	/** The verification code was delivered by email (step 2). */
	private static final int SECURE_TYPE_EMAIL = 1;

	Context context;
	String username;
	String newPassword = "";
	PasswordChecker passwordChecker = new PasswordChecker();
	LinearLayout root;
	EditText codeInput;
	EditText passwordInput;
	EditText confirmPasswordInput;
	TextView messageView;
	Button submitButton;

	public RecoveryOtpView(Context context, String username) {
		this.context = context;
		this.username = username;
		VTCidActivity.screenState = 14;

		root = new LinearLayout(context);
		root.setLayoutParams(new LayoutParams(-1, -1));
		root.setOrientation(1);
		root.setBackgroundColor(UiFactory.colorWhite);
		root.addView(UiFactory.createSectionRow(context, "LẤY LẠI MẬT KHẨU"));
		LinearLayout content = UiFactory.createScrollContainer(context, root);
		LayoutParams params = new LayoutParams(-1, -2);
		params.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context), UiFactory.dpToPx(5, context), 0);

		UiFactory.addLabel(context, content, username);
		UiFactory.createHtmlText(context, content, params,
				"Mã xác thực đã được gửi tới Email của bạn. Vui lòng nhập mã xác thực và Mật khẩu mới");

		codeInput = UiFactory.createEditText(context);
		codeInput.setBackgroundDrawable(DrawableHolder.inputBackground);
		codeInput.setLayoutParams(params);
		codeInput.setSingleLine();
		codeInput.setHint("Mã xác thực");
		content.addView(codeInput);

		passwordInput = UiFactory.createEditText(context);
		passwordInput.setBackgroundDrawable(DrawableHolder.inputBackground);
		passwordInput.setLayoutParams(params);
		passwordInput.setSingleLine();
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setHint("Mật khẩu mới");
		content.addView(passwordInput);

		confirmPasswordInput = UiFactory.createEditText(context);
		confirmPasswordInput.setBackgroundDrawable(DrawableHolder.inputBackground);
		confirmPasswordInput.setLayoutParams(params);
		confirmPasswordInput.setSingleLine();
		confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordInput.setHint("Nhập lại Mật khẩu mới");
		content.addView(confirmPasswordInput);

		messageView = UiFactory.createTextView(context);
		messageView.setTextColor(UiFactory.colorRed);
		messageView.setGravity(17);
		messageView.setLayoutParams(params);
		content.addView(messageView);

		submitButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		submitButton.setLayoutParams(params);
		submitButton.setText("HOÀN TẤT");
		content.addView(submitButton);

		root.addView(UiFactory.createFooterLinks(context));
		submitButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		String code = codeInput.getText().toString().trim();
		String password = passwordInput.getText().toString();
		messageView.setText("");
		if (code.length() <= 0) {
			messageView.setText("Bạn vui lòng nhập Mã xác thực");
			return;
		}
		if (!passwordChecker.validate(password)) {
			messageView.setText(Html.fromHtml(passwordChecker.getMessage()));
			return;
		}
		if (!password.equals(confirmPasswordInput.getText().toString())) {
			messageView.setText("Nhập lại mật khẩu không trùng nhau!");
			return;
		}
		newPassword = password;
		DeviceUtil.hideKeyboard((Activity) context);
		// Only the hash of the new password leaves the device, as with registration (command 1).
		String passwordHash = ApiRequests.md5Hex(password);
		String request = ApiRequests.createCommand6Request(VTCid.appVersion, 6, "android", 1, username, passwordHash,
				SECURE_TYPE_EMAIL, passwordHash, code, VTCid.appKey, VTCid.environment);
		new RecoveryTask((Activity) context, this, 6).execute(request);
	}

	@Override
	public final void requestResult(int command, int status, String description) {
		if (status < 0) {
			messageView.setText(description);
			return;
		}
		// The login screen reads these when it is shown again.
		AccountStore.accountName = username;
		AccountStore.password = newPassword;
		if (VTCidActivity.paymentScreen != null) {
			VTCidActivity.screenState = 0;
			((Activity) context).setContentView(VTCidActivity.paymentScreen.getView());
		}
		new ApiRequests(context, description);
	}

	public final View getView() {
		return root;
	}
}
