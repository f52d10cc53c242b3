/*
 * Click handler that sends the card confirmation screen's input by calling its submitPayment.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

final class ConfirmClickListener
     implements View.OnClickListener
  {
	final CardConfirmFragment fragment;

     ConfirmClickListener(CardConfirmFragment fragment) {
       this.fragment = fragment;
     }

     public final void onClick(View view) {
       fragment.submitPayment();
     }
  }
