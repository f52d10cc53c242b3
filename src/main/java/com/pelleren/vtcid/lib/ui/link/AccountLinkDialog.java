/*
 * Shows a non-cancelable dialog asking for a new account name and prefills it with a name
 * suggested from the logged-in e-mail. Its package-private fields are the shared state used by
 * ConfirmClickListener, CheckAccountTask, CreateAccountTask and DismissKeyListener: confirm
 * validates accountName, checks it on the server, then creates the account.
 */
package com.pelleren.vtcid.lib.ui.link;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.widget.EditText;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.facebook.VTCOpenIdActivity;

import java.util.Random;

public final class AccountLinkDialog {

  Dialog progressDialog;
  Dialog linkDialog;
  EditText accountInput;
  String defaultAccount = "";
  /**
   * Overwritten by the constructor; 3 selects the Facebook request in CheckAccountTask.
   */
  int accountType = 3;
  String accountName;
  LinkAccountLayout layout = null;

	public AccountLinkDialog(Activity context, int accountType) {
		layout = new LinkAccountLayout(context);
		this.accountType = accountType;
		progressDialog = UiFactory.createLoadingDialog(context);
		linkDialog = UiFactory.createDialogFrame(context, layout.root);
		linkDialog.setCanceledOnTouchOutside(false);
		
		linkDialog.setOnKeyListener(new DismissKeyListener(this, context));

		linkDialog.show();
		layout.messageView.setText(Html.fromHtml("Vui lòng nhập tên tài khoản muốn tạo <br>" +
				"(hoặc có thể sử dụng tên do chúng tôi gợi ý)"));

		accountInput = layout.accountInput;
		
		defaultAccount = generateAccount(VTCOpenIdActivity.email);
		accountInput.setText(defaultAccount);
		// Moves the cursor to the end of the prefilled name.
		accountInput.setSelection(accountInput.getText().length());
		layout.confirmButton.setOnClickListener(new ConfirmClickListener(this, context));
	}

	// Suggests an account name from the e-mail's local part, or a random "vtcid" name, at most 16 characters
	static String generateAccount(String email) {
		// email must not be null, since indexOf runs before any check.
		int pos = email.indexOf("@");
		Random r = new Random();
	    String account = "";
	    
	    if(email.equals("")) {
	    	account = "vtcid" + String.valueOf(r.nextInt(1000000));
		    if(account.length() > 16) {
		    	account = account.substring(0, 16);
		    }
	    }
	    
	    if(pos  > 0) {
	    	int n = r.nextInt(10);
		    account = email.substring(0, pos) + n;
		    if(account.length() > 16) {
		    	account = "vtcid" + String.valueOf(r.nextInt(1000000));
			    if(account.length() > 16) {
			    	account = account.substring(0, 16);
			    }
		    } 
	    }
      return account;
	}
}
