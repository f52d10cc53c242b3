/*
 * Runs one bank-account request through a SocketClient built with no context, with a modal
 * progress dialog shown while it runs. The reply is mapped onto a CardInfo: ResponseCode becomes
 * the status and Desc the holder name. Only a positive status also fills the card number, verify
 * code and open date, from MerchantTransCode, TransactionsTempID and BankAccountID. The filled
 * CardInfo goes to the ResultListener with code 11001.
 */
package com.pelleren.vtcid.lib.api;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.ResultListener;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;
import com.pelleren.vtcid.lib.vcoin.bank.CardInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class BankAccountTask extends AsyncTask {
	private Activity activity; // source activity
	private ResultListener callback; // callback listener
	/**
	 * Created in onPreExecute and dismissed first in onPostExecute, before parsing, so it closes
	 * on a failure too.
	 */
	private Dialog dialog = null;

	public BankAccountTask(Activity act, ResultListener nextProcess) {
		activity = act;
		callback = nextProcess;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String[] requests = (String[]) params;
		SocketClient client = new SocketClient(null, VTCid.configKeyOne,
				VTCid.configIntOne, true, false, 60 * 1000);
		return client.send(requests[0]);

	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog
				.show(activity, "", "Xin vui lòng đợi trong giây lát", true);

	}

	@Override
	protected void onPostExecute(Object response) {
		String json = (String) response;
		DeviceUtil.dismissDialog(dialog);
		try {
			CardInfo info = new CardInfo();
			JSONObject jTransStatus = new JSONObject((String) json);
			info.setStatus(jTransStatus.getInt("ResponseCode"));
			info.setHolderName(jTransStatus.getString("Desc"));
			if (info.getStatus() > 0) {
				info.setCardNumber(jTransStatus.getString("MerchantTransCode"));
				info.setVerifyCode(jTransStatus
						.getString("TransactionsTempID"));
				info.setOpenDate(jTransStatus.getString("BankAccountID"));
			}
			callback.onResult(11001, info);

		} catch (JSONException e) {
			// An empty reply also lands here, since it is not valid JSON; the listener is then not
			// called.
			Toast.makeText(activity, "Mất kết nối với máy chủ!",
					Toast.LENGTH_LONG).show();
		}
	}

}
