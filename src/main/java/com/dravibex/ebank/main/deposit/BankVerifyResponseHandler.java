/*
 * Handles the bank verification reply, request type 600, for TopupForm; other request types are
 * ignored. On a non-negative result it copies the transaction identifiers into the form. It then
 * replaces the main frame with a confirmation fragment built from the form's fields.
 */
package com.dravibex.ebank.main.deposit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class BankVerifyResponseHandler implements ResponseListener {
	final TopupForm	owner;
	public BankVerifyResponseHandler(TopupForm form) {
		owner = form;
	}

	@Override
	public final void onResponse(int requestType, final String verifyContent) {
		switch (requestType) {
		case 600://Xu ly du lieu tra ve sau khi check verify card

			try {
				JSONObject jobj = new JSONObject(verifyContent);
				Log.d("BANK_VERIFY", verifyContent);
				// The code is read with getInt and widened to long. Any negative value shows the
				// Description and stops, while zero continues like a success.
				long resultCode = jobj.getInt("ResponseCode");
				String resultDes = jobj.getString("Description");
				if (resultCode < 0) {
					EbankUtils.showNoteDialog(owner.activity, resultDes);
					return;
				} else {
					// These fields are written before the fragment is built, so a JSONException on
					// a later key leaves the earlier ones already set.
					owner.merchantTransCode = jobj.getString("MerchantTransCode");
					owner.transactionTempId = jobj.getString("TransactionsTempID");
					// Service type 8 is the only one that keeps its existing customerCode; every
					// other type, 9 included, takes BankAccountID.
					if (owner.serviceType == 9) {
						owner.customerCode = jobj.getString("BankAccountID");
					} else {
						if (owner.serviceType != 8) {
							owner.customerCode = jobj.getString("BankAccountID");
						}
					}

					int serviceType = owner.serviceType;
					// The form's activity must be a MainActivity, or this cast throws.
					MainActivity mainActivity = (MainActivity) owner.activity;
					Fragment fragment;
					FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					MainActivity.currentTag = "fragmentRECHARGE_BANK";
					// Types 8 and 9 get CardConfirmFragment, which also receives the form's
					// password; all other types get OtherConfirmFragment.
					if (owner.serviceType == 9
							|| owner.serviceType == 8) {

						fragment = new CardConfirmFragment(owner.merchantTransCode, owner.amount, owner.cardNumber,
								owner.transactionTempId, owner.authChannel, owner.serviceCode,
								owner.customerCode, owner.password);
					} else {
						fragment = new OtherConfirmFragment(owner.merchantTransCode, owner.amount, owner.cardNumber,
								owner.transactionTempId, owner.authChannel, owner.serviceCode, owner.customerCode);
					}
					transaction.replace(R.id.frame_container, fragment,
							MainActivity.currentTag);
					transaction.commit();
					MainActivity.currentFragment = fragment;
				}

			} catch (JSONException e) {
				// A malformed reply or a missing key is shown to the user as the parser's message.
				EbankUtils.showNoteDialog(owner.activity, e.getMessage());

			}

			break;

		default:
			break;
		}
		
		
	}
}
