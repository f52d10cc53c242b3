/*
 * Recomputes the fee and the received amount on the transfer screen each time the amount field
 * changes. It reads the limits and views straight from the package-private fields of the owning
 * TransferFragment and passes the result to that fragment's updateFees method. It applies the same
 * range rule the fragment uses when submitting.
 */
package com.dravibex.ebank.main.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

final class AmountTextWatcher implements TextWatcher {

	final TransferFragment transferFragment;

	AmountTextWatcher(TransferFragment transferFragment) {
		this.transferFragment = transferFragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		try
		{
			transferFragment.feeLabel.setVisibility(View.VISIBLE);
			
			// Reads the field itself rather than s; empty or non-numeric text, or a value past the
			// int range, makes parseInt throw and sends control to the catch below.
			int amount = Integer.parseInt(EbankUtils.cutNonDigit(transferFragment.amountEdit.getText().toString()));
						
			// Limits are bounded only when max is positive and above min; with min 10 and max 0,
			// any amount of 10 or more counts as valid.
			if(transferFragment.maxAmount > 0 && (transferFragment.maxAmount > transferFragment.minAmount)){
				if(amount >= transferFragment.minAmount && amount <= transferFragment.maxAmount)
					transferFragment.updateFees(amount, true);
				else
					transferFragment.updateFees(amount, false);
			}else{
				if(amount >=transferFragment.minAmount)
					transferFragment.updateFees(amount, true);
				else 
					transferFragment.updateFees(amount, false);
				}
		} catch (Exception e) {
			// Shows the range hint and blanks both results; the fee label stays visible because it
			// was shown before parsing.
			transferFragment.amountEdit.setHint(transferFragment.rangeHint);
			transferFragment.receiveView.setText("");	
			transferFragment.feeView.setText("");
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence cs, int start,
			int before, int count) {}

	@Override
	public void onTextChanged(CharSequence cs, int start, int before,
			int count) {}


}
