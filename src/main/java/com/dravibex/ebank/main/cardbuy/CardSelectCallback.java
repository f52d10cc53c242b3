package com.dravibex.ebank.main.cardbuy;

import com.dravibex.ebank.main.util.ResponseListener;

/**
 * Accordion behaviour: toggles the card at paramInt and collapses every other card. An index out
 * of range collapses all cards.
 */
final class CardSelectCallback implements ResponseListener {
   final CardListFragment fragment;

  CardSelectCallback(CardListFragment cardListFragment){
       this.fragment = cardListFragment;
   }

    @Override
    public final void onResponse(int paramInt, String paramString) {
        for (int i = 0; ; i++) {
           if (i >= fragment.cards.size())
               break;
           if (i == paramInt)
             fragment.cards.get(paramInt).expanded = !fragment.cards.get(paramInt).expanded;
           else
           fragment.cards.get(i).expanded = false;  
          }
        fragment.adapter.notifyDataSetChanged();
        }
}
