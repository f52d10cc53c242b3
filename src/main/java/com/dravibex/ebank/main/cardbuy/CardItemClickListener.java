/*
 * Toggles the selected flag of a tapped card, so several cards can be chosen at once, then redraws
 * the list.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;
import android.widget.AdapterView;

final  class CardItemClickListener implements AdapterView.OnItemClickListener {
 final CardListFragment fragment;

  CardItemClickListener(CardListFragment cardListFragment){
   this.fragment = cardListFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Position 0 is the header row, so it is ignored, and position 3 maps to cards.get(2).
    if (position != 0) {
    	CardInfo cardInfo = this.fragment.cards.get(position - 1);
       if (!cardInfo.selected)
          this.fragment.cards.get(position - 1).selected = true;
       else
          this.fragment.cards.get(position - 1).selected = false;
       this.fragment.adapter.notifyDataSetChanged();
       }
   }
}
