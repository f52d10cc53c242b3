/*
 * Shows the OTP form in the host activity with screenState 2, hands its OTP input to
 * OtpMessageReceiver for auto-fill, and wires both submit paths. Its package fields are shared
 * state: the listeners write phone and otp, and OtpSubmitTask flips otpRequested after the first
 * change step.
 */
package com.pelleren.vtcid.lib.security;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.receive.OtpMessageReceiver;

public final class ServiceOtpScreen 
{
	PhoneOtpLayout otpView;
	Activity activity;
	String phone = "";
	String otp = "";
	boolean cancelMode = false;
	boolean otpRequested = false;
	AccountModel account = null;
	
	private SecurityResponse accountInfo = null;
	
	public ServiceOtpScreen(Activity context, SecurityResponse accountInfo, boolean cancel) {
		activity = context;
		cancelMode = cancel;
		this.accountInfo = accountInfo;
		account = VTCid.getInstance().getAccount();
	}

	public final void show() {
		SecurityAccountActivity.screenState = 2;
		// Listeners are only wired past this check, so their use of account never sees null.
		if(account == null){
			Toast.makeText(activity, "Bạn phải đăng nhập. Thì mới sử dụng được chức năng này!", Toast.LENGTH_SHORT).show();
			return;
		}
		String title="THAY ĐỔI SMS PLUS";
		if(cancelMode) title ="HỦY SMS PLUS";
		otpView = new PhoneOtpLayout(activity,title);
		activity.setContentView(otpView.rootLayout);
		OtpMessageReceiver.otpField = otpView.otpInput;
		otpView.submitButton.setOnClickListener(new SubmitClickListener(this));
		otpView.otpInput.setOnEditorActionListener(new OtpEditorActionListener(this));
		// Every "84" is removed, not only a prefix, and at least 7 characters must remain: from a
		// 9-character result only the last 2 show.
		String phoneSub = accountInfo.getDescription().replace("84","");
		otpView.titleView.setText("Số điện thoại hiện tại:" +"*******" + phoneSub.substring(7));
		if(cancelMode) {
			otpView.phoneInput.setVisibility(View.GONE);
		} else {
			otpView.phoneInput.setVisibility(View.VISIBLE);
		}
	}
}
