/*
 * Fetches the list of selectable top-up amounts and their matching star values off the UI thread,
 * then hands them to BankPaymentPage. execute() is given one request string: onPreExecute shows a
 * progress dialog, doInBackground sends the request over a SocketClient, and onPostExecute closes
 * the dialog, parses the JSON reply into the page's shared static arrays and asks the page to fill
 * its amount spinner.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;

import org.json.JSONException;
import org.json.JSONObject;

final class AmountLoadTask extends AsyncTask {
	private BankPaymentPage owner;
	private Context context;
	private ProgressDialog progressDialog;

	public AmountLoadTask(BankPaymentPage ui, Context ctx) {
		owner = ui;
		context = ctx;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The single String[] passed to execute() arrives as params, and only its first element is
		// sent.
		final String strings[] = (String[])params;
		final SocketClient socket = new SocketClient(context, VTCid.configKeyOne, VTCid.configIntOne,	true, false, 60000);
		return socket.send(strings[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		final String response = (String)result;
		// The dialog is dismissed before parsing, so it closes whether or not the reply parses.
		progressDialog.dismiss();
		try {
			final JSONObject json = new JSONObject(response);
			// Both fields are '#'-separated lists that are read as parallel arrays. For example,
			// an amount of "10000#20000" gives two entries, matched by index with the star
			// entries, so the two counts must agree.
			BankPaymentPage.amounts = json.getString("amount").split("#");
			BankPaymentPage.stars = json.getString("star").split("#");
			owner.populateAmounts();
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "Lỗi hệ thống", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected final void onPreExecute()	{
		// The progress dialog is indeterminate, so no progress value is ever set.
		progressDialog = ProgressDialog.show(owner.activity, "", "Xin vui lòng đợi trong giây lát", true);
	}
}
