/*
 * Click handler that sends the other-method confirmation screen's input by calling its
 * submitPayment.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

final class OtherConfirmClickListener
     implements View.OnClickListener
  {
	final OtherConfirmFragment fragment;

     OtherConfirmClickListener(OtherConfirmFragment fragment) {
       this.fragment = fragment;
     }

     public final void onClick(View view) {
       fragment.submitPayment();
     }
  }
