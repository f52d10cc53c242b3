/*
 * Receives the denomination chosen in the service dialog and writes its price, value and Vcoin
 * amount into the game recharge panel.
 */
package com.dravibex.ebank.main.cardbuy;

import android.graphics.Color;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.util.CardSelectListener;
import com.dravibex.ebank.main.util.EbankUtils;

public final class DenominationCallback implements CardSelectListener
{
   final GameRechargePanel panel;

 public  DenominationCallback(GameRechargePanel gameRechargePanel)
    {
        this.panel = gameRechargePanel;
    }

    @Override
    public final void onCardSelected(int code, CardItem item)
    {
        // Only code 202 is handled; any other code leaves the panel unchanged.
        switch (code)
        {
        case 202:
           panel.priceText.setTextColor(Color.parseColor("#000000"));
           // item.amount and item.vcoin must be numeric strings, or Long.valueOf or
           // Integer.valueOf throws.
           panel.priceText.setText(EbankUtils.formatAmountWithUnit(Long.valueOf(item.amount).longValue(), " đ"));
           // Kept as text, which the pay listener tests for emptiness.
           panel.selectedValue = item.amount;
           panel.amount = Integer.valueOf(item.vcoin).intValue();    
           // For example 50000 is shown with the unit "Vcoin".
           panel.valueText.setText(EbankUtils.formatAmountWithUnit(panel.amount, "Vcoin"));
      }
    }
}
