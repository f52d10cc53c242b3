/*
 * Sends the selected cards by SMS through the fragment, or asks the user to choose a card when
 * none is selected.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

final class SendCardSmsClickListener implements View.OnClickListener {
    final CardListFragment fragment;

    SendCardSmsClickListener(CardListFragment cardListFragment) {
        this.fragment = cardListFragment;
    }

   @Override
   public final void onClick(View view)
   {
       if (this.fragment.getSelectedCard() != null){        
           // Includes every selected card, not only the first one found by the check above.
           String shareText = this.fragment.buildShareText();
           this.fragment.sendSms(shareText);
       } else {
    	   EbankUtils.showNoteDialog(this.fragment.getActivity(),
      			 "Vui lòng chọn mã thẻ ");
       }
   }
}
