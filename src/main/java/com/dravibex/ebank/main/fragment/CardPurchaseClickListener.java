/*
 * Handles the purchase button of CardPurchaseFragment. It reads the phone field, then checks
 * login, input, the chosen denomination and the Vcoin balance in that order, and stops at the
 * first check that fails. When every check passes, it posts a balance check to "/odp/check" with
 * request code 99. The fragment's submitCallback receives the reply and its case 99 sends the
 * top-up.
 */
package com.dravibex.ebank.main.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

public final class CardPurchaseClickListener implements View.OnClickListener {

	final CardPurchaseFragment fragment;

	public CardPurchaseClickListener(CardPurchaseFragment controller) {
		fragment = controller;
	}

	@Override
	public final void onClick(View v) {
		// The value is stored on the fragment after trimming, so a field holding only spaces
		// counts as empty below.
		fragment.inputText = fragment.phoneInput.getText().toString().trim();
		
		// Without an account the login (menu id 10) opens and nothing is sent.
		if (MainActivity.application.getAccount() == null) { // Chua dang nhap
			MainActivity.navigator.navigate(null, 10);
		} else if (fragment.inputText.equals("")) {
			EbankUtils.showNoteDialog(fragment.activity, fragment.activity.getResources().getString(R.string.msgInputNull));
		} else if (fragment.cardCode.length() == 0) {
			EbankUtils.showNoteDialog(fragment.activity, "Vui lòng chọn mệnh giá");
		} else {
			MainActivity.application.refreshSession(fragment.activity);
			// A cost equal to the balance passes: 100 Vcoin against a balance of 100 goes on,
			// while 101 against 100 stops here.
			if (MainActivity.application.getAccount().getTotalVcoinPayment() < fragment.amount) {
				EbankUtils.showNoteDialog(fragment.activity, "Số dư Vcoin không đủ");
			}else{
				MainActivity.application.refreshSession(fragment.activity);
				String dataRequest = PaymentRequests.checkOdpRequest(fragment.amount);
				new ApiRequestTask(fragment.activity, dataRequest, 99, fragment.submitCallback,
						1,
						(ViewGroup) fragment.rootView).execute("/odp/check");
			}
		}
	}
}
