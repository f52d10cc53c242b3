/*
 * Handles every reply to the card top-up request sent by TopupCardFragment, whatever its request
 * type.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardTopupResponseHandler implements ResponseListener {
	final TopupCardFragment owner;
	public CardTopupResponseHandler(TopupCardFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onResponse(int type, final String content) {
		// Hides the progress bar and re-enables the form that submitCard disabled, before parsing.
		// Even an unreadable reply therefore leaves the form usable.
		MainActivity.smoothProgressBar.setVisibility(View.GONE);
		EbankUtils.setEnabledRecursive(true, (ViewGroup) owner.rootView);
		try {
			JSONObject obj = new JSONObject(content);
			long resultCode = obj.getLong("ResponseCode");
			String resultDes = obj.getString("Description");
			// A positive code clears the pin, serial and card type and refreshes the session. The
			// Description is shown for any code.
			if (resultCode > 0) {
				owner.codeEdit.setText("");
				owner.serialEdit.setText("");
				owner.selectedCardIndex = -1;
				owner.typeText.setText("Chọn loại thẻ");
				MainActivity.application.refreshSession(owner.activity);
			}
			EbankUtils.showNoteDialog(owner.activity, resultDes);
			
		} catch (JSONException e) {
			// A parse failure is only printed, so the user sees no dialog.
			e.printStackTrace();
		}
	}
}
