/*
 * Positive-button handler of the send-SMS dialog. It sends the body to the recipient short code
 * through the default SmsManager and reports the outcome in a long toast.
 */
package com.dravibex.ebank.main.deposit;

import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.widget.Toast;

final class SendSmsConfirmListener
    implements DialogInterface.OnClickListener
  {
    final RechargeHomeFragment fragment;
    private final String recipient;
    private final String body;

    SendSmsConfirmListener(RechargeHomeFragment fragment, String recipient, String body)
    {
      this.fragment = fragment;
      this.recipient = recipient;
      this.body = body;
    }

    public final void onClick(DialogInterface dialog, int which) {
      try {
        SmsManager smsManager = SmsManager.getDefault();
        // No sent or delivery intents are passed, so the success toast only means this call
        // returned without throwing, not that the message arrived.
        smsManager.sendTextMessage(this.recipient, null, this.body, null, null);

        Toast.makeText(this.fragment.activity, "SMS đã được gửi!", Toast.LENGTH_LONG).show();
      }
      catch (Exception e)
      {
        // Any exception from the send, such as a missing SMS permission, ends here with an error
        // toast.
        Toast.makeText(this.fragment.activity, "Gửi SMS lỗi, làm ơn thử lại sau!", Toast.LENGTH_LONG).show();
        e.printStackTrace();
      }
    }
  }
