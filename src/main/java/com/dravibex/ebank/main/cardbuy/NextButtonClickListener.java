/*
 * Checks the purchase form in this order: signed-in account, card type, price, non-blank quantity,
 * then balance. When every check passes, it opens BuyCardConfirmActivity with the built request
 * and display values. Each failed check shows one message and stops.
 */
package com.dravibex.ebank.main.cardbuy;

import android.content.Intent;
import android.view.View;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.util.EbankUtils;

final class NextButtonClickListener implements View.OnClickListener {
	final BuyCardController owner;

	NextButtonClickListener(BuyCardController controller) {
		this.owner = controller;
	}

	@Override
	public final void onClick(View view) {
		if (MainActivity.application.getAccount() == null) {
			MainActivity.navigator.navigate(null, 10);
			return;
		}
		if (owner.selectedProduct == null) {
			EbankUtils.showNoteDialog(owner.activity, "Vui lòng chọn loại thẻ");
			return;
		}
		if (owner.selectedValue.length() == 0) {
			EbankUtils.showNoteDialog(owner.activity, "Vui lòng chọn mệnh giá");
			return;
		}
		// Only blankness is checked here, and the quantity text itself is not put into the intent.
		if(owner.quantityEdit.getText().toString().trim().length() == 0){
			EbankUtils.showNoteDialog(owner.activity, "Số lượng không hợp lệ");
			return;
		}else{
			if (MainActivity.application.getAccount() == null) {
				MainActivity.navigator.navigate(null, 10);
				return;
			}
			// The balance must cover valueAmount. An amount of 100000 against a balance of 50000
			// is rejected, while an equal balance passes.
			if(owner.valueAmount > MainActivity.application.getAccount().getTotalVcoinPayment()){
				EbankUtils.showNoteDialog(owner.activity, "Số dư Vcoin không đủ");
				return;
			}
			Intent intent = new Intent(owner.activity, BuyCardConfirmActivity.class);
			// selectedValue is parsed as an int here, so once non-empty it must hold digits.
			intent.putExtra(EbankUtils.arraysCardKey, BuyCardConfirmActivity.buyCardRequest(owner.selectedProduct.serviceCode, Integer.parseInt(owner.selectedValue), owner.minValue, owner.valueAmount));
			intent.putExtra(EbankUtils.amountKey, String.valueOf(owner.selectedValue));
			intent.putExtra(EbankUtils.categoryNameKey, owner.selectedProduct.serviceName);
			intent.putExtra(EbankUtils.cardTypeKey, owner.selectedType);
			owner.activity.startActivity(intent);
		}
	}
}
