package com.dravibex.ebank.main.cardbuy;

import android.graphics.Color;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.util.CardSelectListener;
import com.dravibex.ebank.main.util.EbankUtils;

/**
 * Handles only code 202. It stores the face value for display and the Vcoin price as amount. Both
 * are parsed as numbers, so a non-numeric value throws NumberFormatException.
 */
public final class DenominationCallback implements CardSelectListener
{
   final GameRechargePanel panel;

 public  DenominationCallback(GameRechargePanel gameRechargePanel)
    {
        this.panel = gameRechargePanel;
    }

    @Override
    public final void onCardSelected(int paramInt, CardItem paramCardItem)
    {
        switch (paramInt)
        {
        case 202:
           panel.priceText.setTextColor(Color.parseColor("#000000"));
           panel.priceText.setText(EbankUtils.formatAmountWithUnit(Long.valueOf(paramCardItem.amount).longValue(), " đ"));
           panel.selectedValue = paramCardItem.amount;
           panel.amount = Integer.valueOf(paramCardItem.vcoin).intValue();    
           // amount goes through a string and back to a long only for formatting; for example
           // 50000 is shown with the unit "Vcoin".
           String amountTxt = String.valueOf(panel.amount);
           panel.valueText.setText(EbankUtils.formatAmountWithUnit(Long.valueOf(amountTxt).longValue(), "Vcoin"));
      }
    }
}
