package com.dravibex.ebank.main.fragment;

import android.graphics.Color;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.util.CardSelectListener;
import com.dravibex.ebank.main.util.EbankUtils;

/**
 * Copies a chosen card's price and Vcoin cost into the top-up form for result id 202.
 */
public final class PriceUpdateCallback implements CardSelectListener
{
    final MobileTopupForm host;

    public PriceUpdateCallback(MobileTopupForm fragment) {
        host = fragment;
    }

	@Override
    public final void onCardSelected(int id, CardItem item) {
        switch (id)
        {
            case 202:
                host.priceView.setTextColor(Color.parseColor("#000000"));
                // amount must be numeric; Long.valueOf throws NumberFormatException otherwise, as
                // parseInt does for vcoin.
                host.priceView.setText(EbankUtils.formatAmountWithUnit(Long.valueOf(item.amount), "đ"));
                // The amount string is kept as cardCode and later parsed as an int when building
                // the request.
                host.cardCode = item.amount;
                host.amount = Integer.parseInt(item.vcoin);
                host.vcoinView.setText(EbankUtils.formatAmountWithUnit(Long.valueOf(String.valueOf(item.vcoin)), " Vcoin"));
                break;
        }
    }
}
