/*
 * Reacts to edits of the phone field. onTextChanged enables the amount field and lets the fragment
 * match a provider once four characters are present, or clears the selection otherwise.
 * afterTextChanged then loads the postpaid product for that provider. Offline it reads a local
 * file and computes vcoinRate at once; online the reply reaches PaymentResponseCallback as request
 * type 8.
 */
package com.dravibex.ebank.main.cardbuy;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

final class PhoneNumberTextWatcher implements TextWatcher {

	final RechargeMobileFragment fragment;

	PhoneNumberTextWatcher(RechargeMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Runs after onTextChanged, so providerId already matches the current number. With fewer
		// than four digits the old providerId is still used; before any provider is known there is
		// no product to load.
		if (fragment.postpaidRadio.isChecked() && fragment.providerId != null) {
			if (!EBankActivity.onlineMode) {
				this.fragment.selectedProduct = EbankUtils
						.parseServiceObject(EbankUtils
								.readFileAsString("/VtcID/Post_"
										+ this.fragment.providerId));
				String[] parts = fragment.selectedProduct.amount.split("#");
				String[] vcoinParts = fragment.selectedProduct.vcoin.split("#");
				this.fragment.vcoinRate = (1000 * Double
						.parseDouble(vcoinParts[0]))
						/ Double.parseDouble(parts[0]);

			} else {
				// Runs on every edit in postpaid mode while a provider is known, so each keystroke
				// issues a new request.
				new ApiRequestTask(this.fragment.activity, "", 8, this.fragment.responseHandler,
						2, (ViewGroup) this.fragment.rootView)
						.execute(new String[] { "/list/telco/postpaid/"
								+ this.fragment.providerId });
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Reads and trims the field itself rather than s, so surrounding spaces do not count
		// toward the four-character threshold.
		String phoneNumber = fragment.phoneInput.getText().toString().trim();
		if (phoneNumber.length() >= 4) {
			fragment.amountInput.setEnabled(true);
			fragment.updatePhoneNumber(phoneNumber);
		} else {
			// Clearing amountInput fires AmountTextWatcher, which skips the empty text.
			// vcoinAmount is emptied too, so updatePhoneNumber will not restore an earlier
			// denomination.
			fragment.amountString = "";
			fragment.selectedCard = null;
			fragment.denominationText.setText("Chọn mệnh giá");
			fragment.denominationText.setTextColor(fragment.activity.getResources()
					.getColor(R.color.text_black));
			fragment.amountInput.setText("");
			fragment.amountInput.setEnabled(false);
			fragment.vcoinAmount = "";
		}
	}
}
