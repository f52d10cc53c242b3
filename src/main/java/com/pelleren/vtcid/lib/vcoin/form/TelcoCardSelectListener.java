/*
 * Reacts to a provider choice by storing its index and a Vcoin flag on the shared TelcoPaymentForm
 * and resizing the inputs. The submit paths later read both values from the form.
 */
package com.pelleren.vtcid.lib.vcoin.form;

import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;

public final class TelcoCardSelectListener implements
		AdapterView.OnItemSelectedListener {
	private TelcoPaymentForm form;

	public TelcoCardSelectListener(TelcoPaymentForm form) {
		this.form = form;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		String selectedName = form.telcoNames[position];
		form.selectedIndex = position;
		
		// The match is case-insensitive and can fall anywhere in the name, so "Thẻ Vcoin" becomes
		// "thẻ vcoin" and takes this branch. setFilters replaces any earlier filter, so each
		// switch leaves only the current 12 or 15 character limit.
		if (selectedName.toLowerCase().contains("vcoin")) {
			form.layout.prefixSpinner.setVisibility(View.VISIBLE);
			form.layout.serialInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
			form.layout.codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
			form.isVcoin = true;
			
		} else {
			form.isVcoin = false;
			form.layout.prefixSpinner.setVisibility(View.GONE);
			//Thẻ Viettel, GPC
			form.layout.serialInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
			form.layout.codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		}
	}

	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
