/*
 * Prepares email sending for the selected cards: builds the body, binds it to the send button and
 * slides the email layer open.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

final class SendCardEmailClickListener
  implements View.OnClickListener
{
  final CardListFragment fragment;

  SendCardEmailClickListener(CardListFragment cardListFragment){
      this.fragment = cardListFragment;
   }


  @Override
  public final void onClick(View view) {
       CardInfo  cardInfo = this.fragment.getSelectedCard();
       if (cardInfo != null) {           
           // The share text for every selected card, followed by two link lines.
           String mailBody = this.fragment.buildShareText()
               + "\nLink tải ứng dụng: https://play.google.com/store/apps/details?id=com.example.wallet"
               + "\nLink web: https://account.example/";
           // Each click replaces the send button's listener, so the most recent body is the one
           // sent.
           this.fragment.sendMailButton.setOnClickListener(new EmailSubmitClickListener(this, mailBody, cardInfo));
           this.fragment.slidingLayer.openLayer();
       } else{
    	   EbankUtils.showNoteDialog(this.fragment.getActivity(),
       			 "Vui lòng chọn mã thẻ ");
       }
  }
}
