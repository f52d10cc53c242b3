/*
 * Builds the Vcoin card payment screen and holds the state shared by its listeners and
 * VcoinPaymentTask: card names and codes, the selected index, the Vcoin flag, the view holder and
 * the context. The card lists come from VTCid.pendingItems when it has entries and otherwise from
 * the built-in Vcoin lists. The constructor then binds them to the provider spinner and attaches
 * the select, pay-button and Done-key listeners.
 */
package com.pelleren.vtcid.lib.vcoin.form;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.StringPair;

public final class VcoinPaymentForm {

	private String[] vcoinCardNames = { "Thẻ Vcoin", "Thẻ Viettel",
			"Thẻ Mobifone", "Thẻ VinaPhone" };
	private String[] vcoinCardCodes = { "VCOINCARD", "VIETTELCARD",
			"VMSCARD", "GPCCARD" };
	/**
	 * These start empty and the constructor replaces them every time, either with the pending
	 * items or with the default lists.
	 */
	String[] cardNames = new String[0];
	String[] cardCodes = new String[0];
	private String[] idTypeNames = {"ID", "PM"};
	int selectedIndex = 0;
	boolean isVcoin = false;
	CardFormView layout;
	Context context;

	Spinner cardSpinner;
	public static CardResultScreen resultScreen = null;

	public VcoinPaymentForm(Context context) {
		this.context = context;
		// Building the form sets the static payment mode on VTCPaymentActivity as a side effect.
		VTCPaymentActivity.mode = 2;
		this.layout = new CardFormView(context);

		this.cardSpinner = this.layout.providerSpinner;
        if(VTCid.pendingItems != null && VTCid.pendingItems.size() > 0)
        {
        	this.cardNames = new String[VTCid.pendingItems.size()];
        	this.cardCodes = new String[VTCid.pendingItems.size()];
    		for(int i = 0 ; i < VTCid.pendingItems.size(); i++)
    		{
    			StringPair pair = VTCid.pendingItems.get(i);
    			cardNames[i] = pair.getName();
    			cardCodes[i] = pair.getCode();
    		}
        }
        else
        {
    		this.cardNames = vcoinCardNames;
    		this.cardCodes = vcoinCardCodes;
        }
		
		TextSpinnerAdapter cardSpinnerAdapter = new TextSpinnerAdapter(
				context, this.cardNames);
		this.cardSpinner.setAdapter(cardSpinnerAdapter);
		this.cardSpinner
				.setOnItemSelectedListener(new VcoinCardSelectListener(this));

		// The prefix spinner offers the ID and PM prefixes, which are prepended to the serial for
		// Vcoin cards.
		TextSpinnerAdapter prefixSpinnerAdapter = new TextSpinnerAdapter(
				context, idTypeNames);
		this.layout.prefixSpinner.setAdapter(prefixSpinnerAdapter);
		this.layout.payButton.setOnClickListener(new VcoinSubmitListener(this));
		this.layout.codeInput
				.setOnEditorActionListener(new VcoinEditorActionListener(this));
	}

	public final View getLayout() {
		return this.layout.root;
	}
}
