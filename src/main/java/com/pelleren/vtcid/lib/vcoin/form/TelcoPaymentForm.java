/*
 * Builds the telco card payment screen and holds the state its listeners share: the card names and
 * codes, the selected index, the Vcoin flag, the view holder and the context. The constructor
 * fills the card lists, binds them to the provider spinner and wires the select, pay-button and
 * Done-key listeners. TelcoPaymentTask later reads selectedIndex and telcoNames and stores its
 * result screen in the static resultScreen.
 */
package com.pelleren.vtcid.lib.vcoin.form;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.StringPair;

public final class TelcoPaymentForm {

	/**
	 * Default names and codes pair by index. Both arrays are replaced together from the same
	 * pending pair, so index i names and codes the same card.
	 */
	String[] telcoNames = {"Thẻ Viettel","Thẻ VinaPhone","Thẻ Mobifone","Thẻ Vcoin"};
	String[] telcoCodes = {"CARDVTEL","CARDGPC","CARDVMS","CARDVCOIN"};
	
	private String[] idTypeNames = {"ID", "PM"};
	int selectedIndex = 0;
	boolean isVcoin = false;
	CardFormView layout;
	Context context;

	Spinner cardSpinner;
	public static CardResultScreen resultScreen = null;

	public TelcoPaymentForm(Context context) {
		this.context = context;
		VTCPaymentActivity.mode = 2;
		this.layout = new CardFormView(context);

		this.cardSpinner = this.layout.providerSpinner;
        if(VTCid.pendingItems != null && VTCid.pendingItems.size() > 0)
        {
        	this.telcoNames = new String[VTCid.pendingItems.size()];
        	this.telcoCodes = new String[VTCid.pendingItems.size()];
    		for(int i = 0 ; i < VTCid.pendingItems.size(); i++)
    		{
    			StringPair pair = VTCid.pendingItems.get(i);
    			this.telcoNames[i] = pair.getName();
    			this.telcoCodes[i] = pair.getCode();
    		}
        }
		
		TextSpinnerAdapter cardSpinnerAdapter = new TextSpinnerAdapter(
				context, this.telcoNames);
		this.cardSpinner.setAdapter(cardSpinnerAdapter);
		this.cardSpinner
				.setOnItemSelectedListener(new TelcoCardSelectListener(this));

		TextSpinnerAdapter prefixSpinnerAdapter = new TextSpinnerAdapter(
				context, idTypeNames);
		this.layout.prefixSpinner.setAdapter(prefixSpinnerAdapter);
		this.layout.payButton.setOnClickListener(new TelcoSubmitListener(this));
		this.layout.codeInput
				.setOnEditorActionListener(new TelcoEditorActionListener(this));
	}

	public final View getLayout() {
		return this.layout.root;
	}
}
