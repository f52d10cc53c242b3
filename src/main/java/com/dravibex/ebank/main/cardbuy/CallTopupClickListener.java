/*
 * Dials the top-up USSD code for the chosen card once the user accepts the confirmation dialog,
 * and closes that dialog whether or not a call was started.
 */
package com.dravibex.ebank.main.cardbuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

final class CallTopupClickListener
  implements View.OnClickListener
{
   private final Dialog dialog;
   private final Activity activity;
   private final CardInfo selectedCard;

  CallTopupClickListener(Activity activity, CardInfo card, Dialog dialog){
     this.activity = activity;
     this.selectedCard = card;
     this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
     TelephonyManager telephonyManager = (TelephonyManager)this.activity.getSystemService(Context.TELEPHONY_SERVICE);
     // Dialing needs the CALL_PHONE permission.
     if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
       // For example, card code 1234 gives *100*1234#. Uri.encode keeps the stars but escapes # as
       // %23, which a tel URI would otherwise read as the start of a fragment.
       String topUpCode = "*100*" + this.selectedCard.cardCode + "#";
       Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + Uri.encode(topUpCode)));
        this.activity.startActivity(callIntent);}
     else{
    	 EbankUtils.showNoteDialog(this.activity, 
    			 "Máy chưa lắp SIM");
     }
        this.dialog.dismiss();}
}
