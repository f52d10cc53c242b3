/*
 * Drives the registration screen: it builds a RegisterForm, copies its inputs into fields and
 * attaches the listeners for the terms row, the register button, the password editor action and
 * the two password text watchers. submit runs the local checks in a fixed order and, once they
 * pass, shows a progress dialog and starts an AccountCheckTask. startOpenAccount later sends the
 * open-account request and reuses that same progressDialog field, so it relies on submit having
 * set it. Both paths cast the context to Activity, so the screen must be created with an Activity.
 */
package com.pelleren.vtcid.lib.otp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.api.OpenAccountTask;
import com.pelleren.vtcid.lib.facebook.FacebookRequests;
import com.pelleren.vtcid.lib.util.DeviceUtil;
import com.pelleren.vtcid.lib.util.PasswordChecker;

public final class RegisterScreen {

	public static RegisterSuccessScreen successScreen = null;

	Context context;
	RegisterForm form;
	EditText usernameInput;
	EditText passwordInput;
	EditText confirmPasswordInput;
	ProgressDialog progressDialog;
	Handler handler;

	boolean termsAccepted = true;

	PasswordChecker passwordChecker = null;

	public RegisterScreen(Context context) {
		this.context = context;
		VTCidActivity.screenState = 2;

		this.passwordChecker = new PasswordChecker();

		this.form = new RegisterForm(context);
		this.usernameInput = this.form.usernameInput;
		this.passwordInput = this.form.passwordInput;
		this.confirmPasswordInput = this.form.confirmPasswordInput;

		// Outside test mode the terms row is hidden and termsAccepted is forced to true, so the
		// terms check in submit always passes.
		if (VTCid.testMode == false) {
			this.form.termsLayout.setVisibility(View.GONE);
			this.termsAccepted = true;
		}

		this.form.termsCheckBox.setOnClickListener(new ToggleTermsListener(this));
		this.form.termsText.setOnClickListener(new TermsLinkListener(this, context));

		this.form.registerButton.setOnClickListener(new RegisterSubmitListener(this));
		this.passwordInput.setOnEditorActionListener(new RegisterEditorListener(this));
		// The device id is computed once and cached in the static VTCid.deviceId; later screens
		// reuse it.
		if (VTCid.deviceId == null)
			VTCid.deviceId = DeviceUtil.getDeviceId(context);
		this.form.passwordInput.addTextChangedListener(new PasswordWatcher(this));
		this.form.confirmPasswordInput.addTextChangedListener(new ConfirmPasswordWatcher(this));
	}

	void startOpenAccount(String username, String password) {
		this.handler = new Handler(new DismissCallback(this));
		// Queues message 1 to DismissCallback after 60000 ms, that is 60 seconds.
		this.handler.sendEmptyMessageDelayed(1, 60000L);

		IVTCid callback = VTCid.getInstance().getCallback();
		// The password is sent only as its MD5 hex digest.
		new OpenAccountTask(callback, (Activity) this.context, this.progressDialog).execute(new String[] { ApiRequests
				.createCommand1Request("android", VTCid.appVersion, 1, 1, username, ApiRequests.md5Hex(password),
						VTCid.appKey, VTCid.environment) });
	}

	/**
	 * Returns false only for the first four checks, each of which writes to infoText. Empty fields
	 * and a password rejected by PasswordChecker show a message through ApiRequests and still
	 * return true. For example, a password of "abc" with a confirmation of "abd" returns false and
	 * shows the mismatch text.
	 */
	boolean submit(View v) {
		boolean retVal = true;
		// The username is trimmed but the password is not, so leading or trailing spaces count in
		// the password and in the match check.
		String username = this.usernameInput.getText().toString().trim();
		String password = this.passwordInput.getText().toString();

		this.form.infoText.setText("");
		if (DeviceUtil.containsInvalidChars(username)) {
			this.form.infoText.setText("Tài khoản không được chứa ký tự đặc biệt");
			retVal = false;
		} else if (!DeviceUtil.isValidUsername(username)) {
			this.form.infoText.setText("Tên tài khoản không hợp lệ");
			retVal = false;
		} else if (!this.termsAccepted) {
			this.form.infoText.setText("Bạn chưa chọn điều khoản sử dụng!");
			retVal = false;
		} else if (!this.passwordInput.getText().toString()
				.equals(this.confirmPasswordInput.getText().toString())) {
			this.form.infoText.setText("Nhập lại mật khẩu không trùng nhau!");
			retVal = false;
		} else {
			if (username.equals("") || password.equals("")) {
				new ApiRequests(context, "Bạn vui lòng nhập đầy đủ thông tin.");
			} else if (this.passwordChecker.validate(password)) {
				String requestStr = FacebookRequests.checkAccountExist(
						VTCid.appVersion, 2, "android",
						1, username,
						VTCid.appKey, VTCid.environment);

				this.progressDialog = ProgressDialog.show(this.context, "",
						"Vui lòng đợi trong giây lát", true);
				new AccountCheckTask(this, (Activity) this.context)
						.execute(new String[] { requestStr });
			} else {
				new ApiRequests(context, this.passwordChecker.getMessage());
			}

			// The keyboard is hidden only when the four checks pass; after an early failure it
			// stays open for correction.
			DeviceUtil.hideKeyboard((Activity) this.context);
		}

		return retVal;
	}

	public final View getView() {
		return this.form.rootLayout;
	}

}
