/*
 * When a product value is picked (type 202), shows its amount in black on owner.valueText, stores
 * the amount string and the parsed vcoin price in the controller, and refreshes the total; other
 * types are ignored.
 */
package com.dravibex.ebank.main.cardbuy;

import android.graphics.Color;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.util.EbankUtils;

public final class ProductInfoHandler implements com.dravibex.ebank.main.util.CardSelectListener {
    final BuyCardController owner;

    public ProductInfoHandler(BuyCardController buyCardController) {
        owner = buyCardController;
    }

    @Override
    public final void onCardSelected(int type, CardItem item) {
        switch (type) {
            case 202:
                owner.valueText.setTextColor(Color.parseColor("#000000"));
                owner.valueText.setText(EbankUtils.formatAmountWithUnit(Long.valueOf(item.amount), ""));
                owner.selectedValue = item.amount;
                owner.quantityValue = Integer.valueOf(item.vcoin);
                // With a quantity already typed, the total uses the stored owner.minValue, e.g.
                // vcoin 10 and minValue 3 give 30. With an empty field, "1" is put in the field
                // instead of computing a total here.
                if (owner.quantityEdit.getText().toString().trim().length() > 0) {
                    owner.valueAmount = owner.quantityValue * owner.minValue;
                    owner.valueCardText.setText(EbankUtils.formatAmountWithUnit(owner.valueAmount, " Vcoin"));
                } else {
                    owner.quantityEdit.setText("1");
                }
                break;
            default:
                break;
        }
    }
}
