/*
 * Click handler for the 5-Vcoin button. It asks its fragment to confirm sending the stored SMS
 * text to the short code 8730.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

final class Button5VcoinListener
     implements View.OnClickListener
   {
	final RechargeHomeFragment fragment;
     private final String account;

     Button5VcoinListener(RechargeHomeFragment fragment, String account) {
       this.fragment = fragment;
       this.account = account;
     }

     public final void onClick(View view) {
       fragment.confirmSendSms("8730", account);
     }
}
