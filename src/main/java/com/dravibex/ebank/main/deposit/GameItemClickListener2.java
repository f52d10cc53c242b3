package com.dravibex.ebank.main.deposit;

import android.view.View;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.MainActivity;

final class GameItemClickListener2
    implements View.OnClickListener
  {
	final RechargeHomeFragment fragment;
    private final CardItem cardItem;

    GameItemClickListener2(RechargeHomeFragment fragment, CardItem paramCardItem)
    {
      this.fragment = fragment;
      this.cardItem = paramCardItem;
    }
    public final void onClick(View paramView) {
      AppState.previousItem = cardItem;
      MainActivity.navigator.navigate(cardItem, 130);
    }
  }
