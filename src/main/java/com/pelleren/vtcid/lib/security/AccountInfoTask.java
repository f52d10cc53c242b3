/*
 * Sends a request string, in practice the command 29 request from SecurityAccountActivity, through
 * SocketClient on a background thread, then parses the JSON reply on the UI thread into the
 * activity's shared accountInfo. The reply's description, account status and one SecurityResponse
 * per service row (id and status only) are stored. Status 1 gives the register text the same label
 * ServiceOptionView uses for its change box and colours the other two texts blue; any other status
 * restores the menu's initial label and gray. A progress dialog spans onPreExecute to
 * onPostExecute, and a parse failure shows a toast instead.
 */
package com.pelleren.vtcid.lib.security;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AccountInfoTask extends AsyncTask {
	private Activity hostActivity;
	private ProgressDialog progressDialog = null;

	public AccountInfoTask(SecurityAccountActivity securityActivity,
			Activity hostActivity) {
		super();
		this.securityActivity = securityActivity;
		this.hostActivity = hostActivity;
	}

	private SecurityAccountActivity securityActivity;

	@Override
	final protected Object doInBackground(Object... params) {

		// The varargs array is cast to String[], so execute must receive a String[] as the callers
		// pass; only its first element is sent.
		String requestString = ((String[]) params)[0];
		boolean enableSsl = true;
		boolean disableProxy = false;
		SocketClient socketClient = new SocketClient(
				hostActivity, 
				VTCid.configKeyOne, VTCid.configIntOne,
				enableSsl, disableProxy, 60000);

		return socketClient.send(requestString);
	}

	@Override
	final protected void onPostExecute(Object result) {
		String responseString = (String) result;
		// Dismissed before parsing, so the dialog closes even when the reply is not valid JSON.
		DeviceUtil.dismissDialog(progressDialog);

		try {
			JSONObject json = new JSONObject(responseString);
			String descriptionString = json.getString("Description");
			String userIdString = json.getString("@_UserID");
			String securityCodeString = json.getString("@_SercurityCode");
			String userNameString = json.getString("@_Username");
			int accountStatus = json.getInt("@_AccountStatus");

			// The description field holds the reply's Description. ServiceOtpScreen later masks this
			// value as the phone number.
			securityActivity.accountInfo.setDescription(descriptionString);

			securityActivity.accountInfo.setResponseStatus(accountStatus);

			ArrayList<SecurityResponse> receiveList = new ArrayList<SecurityResponse>();
			// A missing or mistyped key anywhere in the reply or a row throws JSONException, which
			// skips the rest; description and status may already be set by then while items and
			// the menu stay as they were.
			JSONArray servicesArray = json.getJSONArray("#result-set-1");
			for (int index = 0; index < servicesArray.length(); index++) {
				SecurityResponse itemResult = new SecurityResponse();
				JSONObject item = servicesArray.getJSONObject(index);

				int serviceId = item.getInt("SMSServiceID");
				itemResult.setServiceId(serviceId);

				boolean balanceDesc = item.getBoolean("BalanceDesc");

				boolean balanceInc = item.getBoolean("BalanceInc");

				String serviceName = item.getString("ServiceName");

				int serviceStatus = item.getInt("ServiceStatus");
				itemResult.setServiceStatus(serviceStatus);

				long minAmount = item.getLong("MinAmount");

				receiveList.add(itemResult);
			}

			if (securityActivity.accountInfo.items == null) {
				securityActivity.accountInfo.items = new ArrayList();
			}
			securityActivity.accountInfo.items = receiveList;
			
			// SafeMenuClickListener checks this same status, so only status 1 lets the safe box
			// open StarFreezeController.
			if (securityActivity.accountInfo != null && securityActivity.accountInfo.getResponseStatus() == 1) {	
				securityActivity.menuView.registerText.setText(Html.fromHtml("THAY ĐỔI<br>SMS PLUS </br>"));
				securityActivity.menuView.securityText.setBackgroundColor(UiFactory.colorLinkBlue);
				securityActivity.menuView.safeText.setBackgroundColor(UiFactory.colorLinkBlue);
			}else {
				securityActivity.menuView.registerText.setText(Html.fromHtml("ĐĂNG KÝ<br>SMS PLUS </br>"));
				securityActivity.menuView.securityText.setBackgroundColor(UiFactory.colorSilverGray);
				securityActivity.menuView.safeText.setBackgroundColor(UiFactory.colorSilverGray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(hostActivity, "Mất kết nối với máy chủ!",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	final protected void onPreExecute() {
		if (progressDialog == null)
			progressDialog = ProgressDialog.show(hostActivity, null,
					"Xin vui lòng đợi trong giây lát", true);
	}
}
