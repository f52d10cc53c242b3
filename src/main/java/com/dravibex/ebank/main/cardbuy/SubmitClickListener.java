/*
 * Validates the form when the next button is tapped and starts payment by sending an order check
 * as request type 99. PaymentResponseCallback then forwards or submits the top-up. The checks run
 * in order: signed-in account, number length, matched provider, then a balance check that differs
 * by mode.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

final class SubmitClickListener implements View.OnClickListener {
	final RechargeMobileFragment fragment;

	SubmitClickListener(RechargeMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.phoneNumber = fragment.phoneInput.getText().toString()
				.trim();
		// With no account, the user is sent on through navigate(null, 10) and nothing else
		// happens.
		if (MainActivity.application.getAccount() == null) {
			MainActivity.navigator.navigate(null, 10);
		} else if (fragment.phoneNumber.length() < 10) {
			EbankUtils.showNoteDialog(fragment.activity,
					"Số điện thoại không hợp lệ");
		} else if (fragment.selectedCard == null) {
			EbankUtils
					.showNoteDialog(fragment.activity, "Dịch vụ chưa được hỗ trợ");
		} else {
			if (fragment.prepaidRadio.isChecked()) {
				// Checking Vcoin balance
				this.fragment.paymentType = "Prepaid";
				MainActivity.application.refreshSession(fragment.activity);
				// vcoinAmount must be a whole number string; an empty or decimal value makes
				// parseInt throw. The balance is read right after refreshSession, which may not
				// have completed yet.
				if (Integer.parseInt(this.fragment.vcoinAmount) > MainActivity.application
						.getAccount().getTotalVcoinPayment()) {
					EbankUtils.showNoteDialog(fragment.activity,
							"Số dư Vcoin không đủ");
				} else {
					// make odp
					this.fragment.orderData = PaymentRequests
							.checkOdpRequest(Integer
									.parseInt(this.fragment.vcoinAmount));
					// A new PaymentResponseCallback is used here, but it writes to the same
					// fragment as the shared handler used for postpaid.
					new ApiRequestTask(fragment.activity, this.fragment.orderData,
							99, new PaymentResponseCallback(this.fragment),
							1, (ViewGroup) this.fragment.rootView)
							.execute(new String[] { "/odp/check" });
				}

			} else {
				this.fragment.paymentType = "Postpaid";
				fragment.amountString = fragment.amountInput.getText()
						.toString().trim();
				MainActivity.application.refreshSession(fragment.activity);
				// Fewer than five characters is refused. The typed amount itself is then compared
				// with the balance and must be a multiple of 1000, so 25500 leaves remainder 500
				// and is refused while 26000 passes.
				if (fragment.amountString.length() < 5) {
					EbankUtils.showNoteDialog(fragment.activity,
							"Tiền nạp phải lớn hơn hoặc bằng 10.000");
				} else if (Integer.parseInt(fragment.amountString) > MainActivity.application
						.getAccount().getTotalVcoinPayment()) {
					EbankUtils.showNoteDialog(fragment.activity,
							"Số dư Vcoin không đủ");
				} else if (Integer.parseInt(fragment.amountString) % 1000 > 0) {
					EbankUtils.showNoteDialog(
							fragment.activity,
							fragment.activity.getResources().getString(
									R.string.lblSotienOption));
				} else {
					// The order uses vcoinAmount from AmountTextWatcher rather than the typed
					// amount, for example "24700" for 26000 at rate 950.
					this.fragment.orderData = PaymentRequests
							.checkOdpRequest(Integer.parseInt(this.fragment.vcoinAmount));
					new ApiRequestTask(fragment.activity, this.fragment.orderData,
							99, this.fragment.responseHandler,
							1, (ViewGroup) this.fragment.rootView)
							.execute(new String[] { "/odp/check" });
				}
			}
		}
	}

}
