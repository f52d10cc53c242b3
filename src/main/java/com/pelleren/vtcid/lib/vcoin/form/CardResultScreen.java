package com.pelleren.vtcid.lib.vcoin.form;

import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCPaymentActivity;

/**
 * Card payment result screen controller.
 * Shows a message and a close button.
 */
public final class CardResultScreen {

	private CardResultView view;

	public CardResultScreen(final Context context, String message,final String result) {
		// Sets the shared activity mode to 21 before the view is built, as each screen does for
		// its own mode.
		VTCPaymentActivity.mode = 21;
		this.view = new CardResultView(context);

		view.messageText.setText(message);

		// result goes to the callback unchanged when the user closes the screen; message is only
		// displayed.
		view.closeButton.setOnClickListener(new CloseClickListener(this,result,context));
	}

	public final View getView() {
		return view.root;
	}
}
