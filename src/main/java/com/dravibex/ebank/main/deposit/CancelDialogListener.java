/*
 * Negative-button handler for the send-SMS dialog. It does nothing, so choosing it only closes the
 * dialog.
 */
package com.dravibex.ebank.main.deposit;

import android.content.DialogInterface;

final class CancelDialogListener
    implements DialogInterface.OnClickListener
  {
	final RechargeHomeFragment fragment;

    CancelDialogListener(RechargeHomeFragment fragment)
    {
      this.fragment = fragment;
    }
    public final void onClick(DialogInterface dialog, int which) {
    }
  }
