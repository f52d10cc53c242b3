/*
 * Handles the header's top-up row: it tops up a phone with the first selected card after a
 * confirmation dialog, or asks the user to choose a card.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

final class BuyCardClickListener implements View.OnClickListener {
    final CardListFragment fragment;

    BuyCardClickListener(CardListFragment cardListFragment) {
      this.fragment = cardListFragment;
    }

    @Override
    public final void onClick(View view) {
       // When several cards are selected, only the first one in list order is used.
       CardInfo cardInfo = this.fragment.getSelectedCard();

      if (cardInfo != null)
        CardListFragment.showConfirmDialog(this.fragment.getActivity(), "Bạn có muốn nạp tiền điện thoại không?", cardInfo);
     else
    	EbankUtils.showNoteDialog(this.fragment.getActivity(),
    			 "Vui lòng chọn mã thẻ ");
      }
}
