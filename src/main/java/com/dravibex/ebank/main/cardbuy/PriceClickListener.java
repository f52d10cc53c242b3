/*
 * Opens the price dialog for the selected card type with cardCallback as its handler. When no card
 * type is selected, it asks the user to choose a network first.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

final class PriceClickListener implements View.OnClickListener {
	final BuyCardController owner;
	
	PriceClickListener(BuyCardController controller) {
		this.owner = controller;
	}
	@Override
	public final void onClick(View view) {
		if(owner.selectedProduct != null){
			EbankUtils.showServiceDialog(owner.activity, owner.selectedProduct, owner.cardCallback);
		}else{
			EbankUtils.showNoteDialog(owner.activity, "Vui lòng chọn nhà mạng");
		}
	}

}
