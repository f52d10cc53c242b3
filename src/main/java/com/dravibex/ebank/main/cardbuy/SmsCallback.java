/*
 * Receives the number picked from the contact search, stores it in the adapter's inputNumber and
 * opens the confirmation dialog, whose message is the msgSMS string followed by that number.
 */
package com.dravibex.ebank.main.cardbuy;

import com.dravibex.ebank.main.R;

public final class SmsCallback implements com.dravibex.ebank.main.util.PhoneCallback {
    final CardListAdapter adapter;

    public SmsCallback(CardListAdapter cardListAdapter) {
        this.adapter = cardListAdapter;
    }

    @Override
    public final void onPhoneSelected(String phoneNumber) {
        adapter.inputNumber = phoneNumber;
        adapter.showMessageDialog(adapter.activity.getResources().getString(R.string.msgSMS) + adapter.inputNumber);
    }
}
