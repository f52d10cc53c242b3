package com.pelleren.vtcid.lib.google;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.facebook.FacebookRequests;
import com.pelleren.vtcid.lib.facebook.LinkCheckTask;

/**
 * Google sign-in with an account of the device (type "com.google"; a chooser when there are
 * several). Its e-mail goes to the link check (command 3, partner 4): a linked account logs in,
 * otherwise the account-link dialog opens.
 */
public class SignInActivity extends Activity {

	/**
	 * Holds the last chosen Google e-mail. It is set before the link request is built from it.
	 */
	public static String email_google = "";

	Dialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		if (accounts.length == 0) {
			Toast.makeText(this, "Không có tài khoản Google trên máy", Toast.LENGTH_SHORT).show();
			IVTCid callback = VTCid.getInstance().getCallback();
			// login(.., LOGIN_OPENID) opens this screen alone, so the caller is told here.
			if (VTCid.loginType == VTCid.LOGIN_OPENID && callback != null) {
				callback.requestResult(VTCid.LOGIN, RESULT_CANCELED, "");
			}
			finish();
			return;
		}
		// A single account skips the chooser.
		if (accounts.length == 1) {
			checkLinked(accounts[0].name);
			return;
		}
		String[] names = new String[accounts.length];
		for (int i = 0; i < accounts.length; i++) {
			names[i] = accounts[i].name;
		}
		new AlertDialog.Builder(this).setTitle("Chọn tài khoản Google").setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which indexes names, which were built in the same order as accounts.
				checkLinked(accounts[which].name);
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Backing out of the chooser only closes the screen; the callback is not told.
				finish();
			}
		}).show();
	}

	void checkLinked(String accountName) {
		email_google = accountName;
		// The dialog goes to LinkCheckTask, which dismisses it when the reply comes.
		loadingDialog = UiFactory.createLoadingDialog(this);
		loadingDialog.show();
		// Partner 4, with uid "0" and an empty token, means only the e-mail identifies the user.
		// The partner must match the 4 given to LinkCheckTask.
		String request = FacebookRequests.checkActiveFacebook(VTCid.appVersion, 3, "android", 1, 4, "0", email_google,
				"", VTCid.appKey, VTCid.environment);
		new LinkCheckTask(this, 4, loadingDialog).execute(request);
	}
}
