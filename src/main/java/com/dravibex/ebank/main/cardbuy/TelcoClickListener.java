/*
 * Opens the card-type dialog over the list captured when showProductList bound this listener. It
 * passes the service id of the checked radio button.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.util.EbankUtils;

import java.util.List;

final class TelcoClickListener implements View.OnClickListener {
	final BuyCardController	owner;
	private final List<CardItem>	telcos;

	TelcoClickListener(BuyCardController controller,List<CardItem> products) {
		this.owner = controller;
		this.telcos = products;
	}

	@Override
	public final void onClick(View view) {
		// Mobile gives 2, game gives 11, and neither gives 0. A null or empty list makes the click
		// do nothing.
		int serviceId = 0;
		if(owner.mobileRadio.isChecked()) serviceId = 2;
		else if (owner.gameRadio.isChecked()) serviceId = 11;
		
		if (telcos != null && telcos.size() != 0) {
			EbankUtils.showPriceDialog(serviceId,owner.activity, telcos,
					owner.telcoCallback, "Chọn loại thẻ");
		}
	}
}
