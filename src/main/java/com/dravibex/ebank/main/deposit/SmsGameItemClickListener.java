/*
 * Click handler for a row in the new-games list. It stores the row's item in
 * AppState.previousItem, then asks MainActivity.navigator to navigate with that item and the value
 * 130.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.MainActivity;

final class SmsGameItemClickListener
    implements View.OnClickListener
  {
	final RechargeHomeFragment fragment;
    private final CardItem cardItem;

    SmsGameItemClickListener(RechargeHomeFragment fragment, CardItem cardItem)
    {
      this.fragment = fragment;
      this.cardItem = cardItem;
    }
    public final void onClick(View view) {
      // This is stored before navigating, so it is already set when navigate runs.
      AppState.previousItem = cardItem;
      MainActivity.navigator.navigate(cardItem, 130);
    }
  }
