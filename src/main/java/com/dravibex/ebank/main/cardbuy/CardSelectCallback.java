package com.dravibex.ebank.main.cardbuy;

import com.dravibex.ebank.main.util.ResponseListener;

/**
 * Accordion behaviour: toggles the card at position and collapses every other card. An index out
 * of range collapses all cards.
 */
final class CardSelectCallback implements ResponseListener {
   final CardListFragment fragment;

  CardSelectCallback(CardListFragment cardListFragment){
       this.fragment = cardListFragment;
   }

    @Override
    public final void onResponse(int position, String data) {
        for (int i = 0; ; i++) {
           if (i >= fragment.cards.size())
               break;
           if (i == position)
             fragment.cards.get(position).expanded = !fragment.cards.get(position).expanded;
           else
           fragment.cards.get(i).expanded = false;  
          }
        fragment.adapter.notifyDataSetChanged();
        }
}
