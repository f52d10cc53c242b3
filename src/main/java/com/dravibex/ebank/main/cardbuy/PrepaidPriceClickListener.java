/*
 * Opens the denomination dialog for the matched prepaid provider when its label is tapped. The
 * choice goes to priceSelectCallback.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

final class PrepaidPriceClickListener implements View.OnClickListener {
	final RechargeMobileFragment fragment;

	PrepaidPriceClickListener(RechargeMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// selectedCard is set only after updatePhoneNumber has matched a provider, so without a
		// valid number a note dialog is shown. In postpaid mode the tap does nothing.
		if (this.fragment.selectedCard != null) {
			if (this.fragment.prepaidRadio.isChecked()) {
				if (!EBankActivity.onlineMode) {
					this.fragment.selectedProduct = EbankUtils
							.parseServiceObject(EbankUtils
									.readFileAsString("/VtcID/Pre_"
											+ this.fragment.providerId));
					EbankUtils.showServiceDialog(fragment.activity,
							this.fragment.selectedProduct, this.fragment.priceSelectCallback);
				} else {
					// The reply arrives as request type 7, and PaymentResponseCallback opens the
					// same dialog.
					new ApiRequestTask(fragment.activity, "", 7, this.fragment.responseHandler,
							2, (ViewGroup) this.fragment.rootView)
							.execute(new String[] { "/list/telco/prepaid/"
									+ this.fragment.providerId });
				}
			}
		} else {
			EbankUtils.showNoteDialog(this.fragment.activity,
					"Vui lòng nhập số điện thoại");
		}
	}

}
