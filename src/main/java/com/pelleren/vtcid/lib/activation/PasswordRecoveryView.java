package com.pelleren.vtcid.lib.activation;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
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
 * Second step of password recovery (state 12): the email of the checked account is sent with
 * command 7 so the server mails a verification code; on success the code step (state 14) follows.
 */
public final class PasswordRecoveryView implements View.OnClickListener, IVTCid {
	public static RecoveryOtpView otpView = null;

	Context context;
	String username;
	LinearLayout root;
	EditText emailInput;
	TextView messageView;
	Button submitButton;

	public PasswordRecoveryView(Context context, String username) {
		this.context = context;
		this.username = username;
		VTCidActivity.screenState = 12;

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
				"Bạn vui lòng nhập Email đã đăng ký của tài khoản để nhận mã xác thực");

		emailInput = UiFactory.createEditText(context);
		emailInput.setBackgroundDrawable(DrawableHolder.inputBackground);
		emailInput.setLayoutParams(params);
		emailInput.setSingleLine();
		emailInput.setHint("Email");
		content.addView(emailInput);

		messageView = UiFactory.createTextView(context);
		messageView.setTextColor(UiFactory.colorRed);
		messageView.setGravity(17);
		messageView.setLayoutParams(params);
		content.addView(messageView);

		submitButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		submitButton.setLayoutParams(params);
		submitButton.setText("GỬI MÃ XÁC THỰC");
		content.addView(submitButton);

		root.addView(UiFactory.createFooterLinks(context));
		submitButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		String email = emailInput.getText().toString().trim();
		messageView.setText("");
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			messageView.setText("Email bạn nhập không đúng!");
			return;
		}
		DeviceUtil.hideKeyboard((Activity) context);
		String request = ApiRequests.createCommand7Request(VTCid.appVersion, 7, "android", 1, username, email,
				VTCid.appKey, VTCid.environment);
		new RecoveryTask((Activity) context, this, 7).execute(request);
	}

	@Override
	public final void requestResult(int command, int status, String description) {
		if (status >= 0) {
			otpView = new RecoveryOtpView(context, username);
			((Activity) context).setContentView(otpView.getView());
		} else {
			messageView.setText(description);
		}
	}

	public final View getView() {
		return root;
	}
}
