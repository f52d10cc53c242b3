/*
 * Handles the confirm button. It reads and trims the typed name, falling back to the suggested
 * name when the field is blank. It rejects names with special characters or an invalid format by
 * writing a message into the dialog. Otherwise it starts CheckAccountTask with an exists-check
 * request and shows the progress dialog.
 */
package com.pelleren.vtcid.lib.ui.link;

import android.app.Activity;
import android.view.View;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.facebook.FacebookRequests;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class ConfirmClickListener implements View.OnClickListener {

	private AccountLinkDialog owner;
	private final Activity context;

	ConfirmClickListener(AccountLinkDialog owner, Activity context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Stored on the owner because CheckAccountTask later reads accountName to build the create
		// request.
		owner.accountName = owner.accountInput.getText().toString().trim();
		if (owner.accountName.equals("")) {
			owner.accountName = owner.defaultAccount;
		}
		if (DeviceUtil.containsInvalidChars(owner.accountName)) {
			owner.layout.messageView.setText("Tài khoản không được chứa ký tự đặc biệt");
			// Returning here sends no request and shows no progress dialog, so the user can edit
			// and confirm again.
			return;
		}
		if (!DeviceUtil.isValidUsername(owner.accountName)) {
			owner.layout.messageView.setText("Tên tài khoản không hợp lệ");
			return;
		}
		String request = FacebookRequests.checkAccountExist(VTCid.appVersion, 2,
				"android", 1, owner.accountName, VTCid.appKey, VTCid.environment);
		// onPostExecute runs on the main thread only after this handler returns, so the dialog is
		// always showing before either task can dismiss it.
		new CheckAccountTask(owner, context).execute(new String[]{request});
		owner.progressDialog.show();
	}
}
