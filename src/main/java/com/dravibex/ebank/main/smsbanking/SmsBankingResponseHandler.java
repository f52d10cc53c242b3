/*
 * Routes each SMS banking reply to panel changes by its request code: 52 status, 53 create, 54
 * activate, 56 first change step, 57 change confirmation and 58 delete. Every reply is a JSON
 * object with ResponseCode and Description. For 53 to 58, code 0 means success, and the
 * Description is shown in a note dialog on both success and failure. On success the handler moves
 * the panel forward, so the flow runs create, OTP, active, then change or delete back to create.
 * JSON errors are printed and leave the screen as it is.
 */
package com.dravibex.ebank.main.smsbanking;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmsBankingResponseHandler implements ResponseListener {

	final SmsBankingPanel panel;

	public SmsBankingResponseHandler(SmsBankingPanel smsPanel) {
		panel = smsPanel;
	}

	@Override
	public final void onResponse(int requestCode, String content) {
		switch (requestCode) {
		// sms banking status: -1 not registered, 0 awaiting OTP, 1 active
		case 52:
			try {
				JSONObject jsonObject = new JSONObject(content);

				int code = jsonObject.getInt("ResponseCode");
				String description = jsonObject.getString("Description");

				switch (code) {
				// Any ResponseCode other than -1, 0 or 1 matches no case and changes nothing.
				case -1:
					panel.showCreatePanel();
					break;
				case 0:
					// Uses the profile mobile from AccountInfoView here, not currentPhone.
					panel.showOtpPanel(AccountInfoView.mobile);
					break;
				case 1:
					// A Description such as 84901234567|100 splits into the phone and the Vcoin
					// amount passed to showActivePanel.
					panel.phoneParts = description.split("\\|");
					panel.showActivePanel(panel.phoneParts[0], panel.phoneParts[1]);
					break;
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			break;
		case 53:
			try {
				JSONObject jsonObject = new JSONObject(content);

				int code = jsonObject.getInt("ResponseCode");
				String description = jsonObject.getString("Description");

				if (code == 0) {
					EbankUtils.showNoteDialog(panel.activity, description);
					// currentPhone is the number CreateSmsListener just sent, so the OTP panel
					// masks the number being registered.
					panel.showOtpPanel(panel.currentPhone);
				} else {
					EbankUtils.showNoteDialog(panel.activity, description);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			break;
		case 54:
			try {
				JSONObject jsonObject = new JSONObject(content);

				int code = jsonObject.getInt("ResponseCode");
				String description = jsonObject.getString("Description");

				if (code == 0) {
					EbankUtils.showNoteDialog(panel.activity, description);
					// The success Description carries the same phone|vcoin pair as the status
					// reply, and the dialog above shows that same text.
					panel.phoneParts = description.split("\\|");
					panel.showActivePanel(panel.phoneParts[0], panel.phoneParts[1]);
				} else {
					EbankUtils.showNoteDialog(panel.activity, description);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			break;
		case 56:
			try {
				JSONObject jsonObject = new JSONObject(content);

				int code = jsonObject.getInt("ResponseCode");
				String description = jsonObject.getString("Description");

				if (code == 0) {
					EbankUtils.showNoteDialog(panel.activity, description);

					// new number accepted: show the OTP panel to confirm the change
					String mobile = panel.currentPhone;
					// Unlike showOtpPanel, this path leaves createPanel and activePanel untouched
					// and only swaps changePanel for otpPanel.
					panel.changePanel.setVisibility(View.INVISIBLE);
					panel.otpPanel.setVisibility(View.VISIBLE);

					TextView phoneView = (TextView) panel.rootView.findViewById(R.id.tv_sdt_sms);

					// convert mobile to 0 from 84
					if (mobile.length() > 0 && mobile.substring(0, 2).equals("84")) {
						mobile = "0" + mobile.substring(2, mobile.length());
					}

					// mobile view, masked except the last 3 digits
					if (mobile.length() == 11) {
						phoneView.setText("********" + mobile.subSequence(8, 11));
					} else if (mobile.length() == 10) {
						phoneView.setText("*******" + mobile.subSequence(7, 10));
					}
					phoneView.setTextColor(Color.RED);
					phoneView.setEnabled(false);

					// bnNhanlai and bnTieptuc are rebound here, replacing the SendOtpListener and
					// ActivateListener set by showOtpPanel, so the continue button now confirms
					// the change.
					TextView otpInput = (TextView) panel.rootView.findViewById(R.id.txtOTP);
					((Button) panel.rootView.findViewById(R.id.bnNhanlai)).setOnClickListener(new ResendOtpListener(panel));
					((Button) panel.rootView.findViewById(R.id.bnTieptuc)).setOnClickListener(new ChangeConfirmListener(panel, phoneView, otpInput));
				} else {
					EbankUtils.showNoteDialog(panel.activity, description);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			break;
		case 57:
			try {
				JSONObject jsonObject = new JSONObject(content);

				int code = jsonObject.getInt("ResponseCode");
				String description = jsonObject.getString("Description");

				if (code == 0) {
					EbankUtils.showNoteDialog(panel.activity, description);
					// Same phone|vcoin split as the status reply; the active panel then shows the
					// new number.
					panel.phoneParts = description.split("\\|");
					panel.showActivePanel(panel.phoneParts[0], panel.phoneParts[1]);
				} else {
					EbankUtils.showNoteDialog(panel.activity, description);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			break;
		case 58:
			try {
				JSONObject jsonObject = new JSONObject(content);

				int code = jsonObject.getInt("ResponseCode");
				String description = jsonObject.getString("Description");

				if (code == 0) {
					// The field is cleared so the next delete starts empty, before showCreatePanel
					// hides the delete panel.
					panel.deleteInput.setText("");
					panel.deleteInput.setHint("Nhập mã OTP");
					EbankUtils.showNoteDialog(panel.activity, description);
					panel.showCreatePanel();
				} else {
					EbankUtils.showNoteDialog(panel.activity, description);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			break;
		}
	}
}
