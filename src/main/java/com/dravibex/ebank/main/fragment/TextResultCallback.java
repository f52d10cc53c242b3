/*
 * Phone callback that writes the chosen phone number into the mobile top-up form's phone input
 * field.
 */
package com.dravibex.ebank.main.fragment;

import com.dravibex.ebank.main.util.PhoneCallback;

public final class TextResultCallback implements PhoneCallback
{
	final MobileTopupForm host;

    public TextResultCallback(MobileTopupForm fragment) {
        host = fragment;
    }

	@Override
	public final void onPhoneSelected(String text) {
		host.phoneInput.setText(text);
	}
}
