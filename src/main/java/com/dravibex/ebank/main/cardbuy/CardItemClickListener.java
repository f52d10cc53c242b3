package com.dravibex.ebank.main.cardbuy;

import android.view.View;
import android.widget.AdapterView;

/**
 * Toggles selection of the tapped card. Position 0 is the header, so it is skipped and the others
 * are shifted by one.
 */
final  class CardItemClickListener implements AdapterView.OnItemClickListener {
 final CardListFragment fragment;

  CardItemClickListener(CardListFragment cardListFragment){
   this.fragment = cardListFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    if (i != 0) {
    	CardInfo cardInfo = (CardInfo)this.fragment.cards.get(i - 1);
       if (!cardInfo.selected)
          ((CardInfo)this.fragment.cards.get(i - 1)).selected = true;
       else
          ((CardInfo)this.fragment.cards.get(i - 1)).selected = false;
       this.fragment.adapter.notifyDataSetChanged();
       }
   }
}
