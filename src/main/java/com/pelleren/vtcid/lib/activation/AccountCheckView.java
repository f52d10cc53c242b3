package com.pelleren.vtcid.lib.activation;

import android.app.Activity;
import android.content.Context;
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
import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * First step of password recovery, opened from the "Lấy lại mật khẩu" link: the account name is
 * checked with the server (command 5); a known account goes on to the recovery step (state 12).
 */
public final class AccountCheckView implements View.OnClickListener, IVTCid {
	public static PasswordRecoveryView recoveryView = null;

	Context context;
	LinearLayout root;
	EditText usernameInput;
	TextView messageView;
	Button submitButton;
	String username = "";

	public AccountCheckView(Context context) {
		this.context = context;
		// Back from here returns to the login screen.
		VTCidActivity.screenState = 1;

		root = new LinearLayout(context);
		root.setLayoutParams(new LayoutParams(-1, -1));
		root.setOrientation(1);
		root.setBackgroundColor(UiFactory.colorWhite);
		root.addView(UiFactory.createSectionRow(context, "LẤY LẠI MẬT KHẨU"));
		LinearLayout content = UiFactory.createScrollContainer(context, root);
		LayoutParams params = new LayoutParams(-1, -2);
		params.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context), UiFactory.dpToPx(5, context), 0);

		UiFactory.createHtmlText(context, content, params, "Bạn vui lòng nhập Tên đăng nhập của tài khoản cần lấy lại mật khẩu");

		usernameInput = UiFactory.createEditText(context);
		usernameInput.setBackgroundDrawable(DrawableHolder.inputBackground);
		usernameInput.setLayoutParams(params);
		usernameInput.setSingleLine();
		usernameInput.setHint("Tên đăng nhập");
		content.addView(usernameInput);

		messageView = UiFactory.createTextView(context);
		messageView.setTextColor(UiFactory.colorRed);
		messageView.setGravity(17);
		messageView.setLayoutParams(params);
		content.addView(messageView);

		submitButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		submitButton.setLayoutParams(params);
		submitButton.setText("TIẾP TỤC");
		content.addView(submitButton);

		root.addView(UiFactory.createFooterLinks(context));
		submitButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		username = usernameInput.getText().toString().trim();
		messageView.setText("");
		if (username.equals("")) {
			messageView.setText("Bạn vui lòng nhập Tên đăng nhập");
			return;
		}
		if (DeviceUtil.containsInvalidChars(username) || !DeviceUtil.isValidUsername(username)) {
			messageView.setText("Tên tài khoản không hợp lệ");
			return;
		}
		DeviceUtil.hideKeyboard((Activity) context);
		String request = ApiRequests.createCommand5Request(VTCid.appVersion, 5, "android", 1, username,
				VTCid.appKey, VTCid.environment);
		new RecoveryTask((Activity) context, this, 5).execute(request);
	}

	/**
	 * Reply of the account check: a non-negative status moves to the recovery step, otherwise the
	 * server's Description is shown.
	 */
	@Override
	public final void requestResult(int command, int status, String description) {
		if (status >= 0) {
			recoveryView = new PasswordRecoveryView(context, username);
			((Activity) context).setContentView(recoveryView.getView());
		} else {
			messageView.setText(description);
		}
	}

	public final View getView() {
		return root;
	}
}
