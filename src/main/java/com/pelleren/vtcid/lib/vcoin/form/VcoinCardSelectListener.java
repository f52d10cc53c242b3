/*
 * Reacts to a card choice in a VcoinPaymentForm's provider spinner by recording the index and
 * Vcoin flag on the form and setting the input limits. VcoinSubmitListener and
 * VcoinEditorActionListener read those values to pick the request type.
 */
package com.pelleren.vtcid.lib.vcoin.form;

import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;

public final class VcoinCardSelectListener implements
		AdapterView.OnItemSelectedListener {
	private VcoinPaymentForm form;

	public VcoinCardSelectListener(VcoinPaymentForm form) {
		this.form = form;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes cardNames, the same array the form gave the spinner's adapter, so the
		// two stay aligned.
		String selectedName = form.cardNames[position];
		form.selectedIndex = position;
		if (selectedName.toLowerCase().contains("vcoin")) {
			form.layout.prefixSpinner.setVisibility(View.VISIBLE);
			// Vcoin cards limit both serial and PIN to 12 characters and show the prefix
			// spinner.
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
