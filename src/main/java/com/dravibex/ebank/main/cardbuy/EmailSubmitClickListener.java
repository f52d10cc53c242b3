/*
 * Sends the card text by email when the address typed in the sliding layer passes a format check,
 * and otherwise shows an invalid-email note.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

final class EmailSubmitClickListener implements View.OnClickListener
{
   final SendCardEmailClickListener sendPanel;
   private final String shareText;
   private final CardInfo selectedCard;
   EmailSubmitClickListener(SendCardEmailClickListener sendCardEmailPanelClickListener, String shareText, CardInfo card)
   {
      this.sendPanel = sendCardEmailPanelClickListener;
      // The body is fixed when the email layer opens, so selection changes made later are not
      // included.
      this.shareText = shareText;
      this.selectedCard = card;
   }

   @Override
   public final void onClick(View view)
   {
      if (EbankUtils.matchesRegex(
                this.sendPanel.fragment.emailInput.getText().toString().trim(), 
                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,3})$"))
            this.sendPanel.fragment.sendEmail(sendPanel.fragment.emailInput.getText().toString(), this.shareText, this.selectedCard.provider);
      else
    	  EbankUtils.showNoteDialog(sendPanel.fragment.getActivity(),
                    "Email không hợp lệ. Vui lòng nhập lại");
   }
}
