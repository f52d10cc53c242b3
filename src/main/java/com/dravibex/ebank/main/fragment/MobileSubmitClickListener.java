/*
 * Validates the mobile top-up form and starts payment. It checks login, a trimmed phone number of
 * at least 10 characters, a picked denomination and enough Vcoin, in that order, and each failed
 * check shows a dialog. When all pass, it posts a balance check to "/odp/check" with request code
 * 99, and the form's checkoutCallback receives the reply.
 */
package com.dravibex.ebank.main.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

public final class MobileSubmitClickListener implements View.OnClickListener {

	final MobileTopupForm form;

	public MobileSubmitClickListener(MobileTopupForm controller) {
		form = controller;
	}

	@Override
	public final void onClick(View view) {
		form.phoneNumber = form.phoneInput.getText().toString().trim();

		if (MainActivity.application.getAccount() == null) { //Chua dang nhap
			MainActivity.navigator.navigate(null, 10);
		} else if(form.phoneNumber.length() < 10){
			EbankUtils.showNoteDialog(form.activity, "Số điện thoại không hợp lệ");
		} else if(form.cardCode.length() == 0){
			EbankUtils.showNoteDialog(form.activity, "Vui lòng chọn mệnh giá");
		} else {
			MainActivity.application.refreshSession(form.activity);
			if (MainActivity.application.getAccount().getTotalVcoinPayment() < form.amount) {
				EbankUtils.showNoteDialog(form.activity, "Số dư Vcoin không đủ");
			}else{
				MainActivity.application.refreshSession(form.activity);
				String dataRequest = PaymentRequests.checkOdpRequest(form.amount);

				new ApiRequestTask(form.activity, dataRequest, 99, form.checkoutCallback,
						1,
						(ViewGroup) form.rootView).execute("/odp/check");
			}
		}
	}

}
