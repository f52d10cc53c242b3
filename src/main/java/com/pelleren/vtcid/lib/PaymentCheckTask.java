/*
 * Asks the server whether the player may pay, then picks the payment screen from the reply. A zero
 * @_ResponseStatus routes by VTCid.paymentMode: the two named modes open their payment forms with
 * mode 2, and any other mode uses the package list with mode 1, loading it through
 * LoadPaymentListTask when items is empty. A negative status or an unparsable reply shows a toast,
 * and a positive status opens PhoneUpdateDialog.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.phone.PhoneUpdateDialog;
import com.pelleren.vtcid.lib.util.DeviceUtil;
import com.pelleren.vtcid.lib.vcoin.VcoinMenu;
import com.pelleren.vtcid.lib.vcoin.form.TelcoPaymentForm;
import com.pelleren.vtcid.lib.vcoin.form.VcoinPaymentForm;

import org.json.JSONException;
import org.json.JSONObject;

final class PaymentCheckTask extends AsyncTask {

	private ProgressDialog dialog = null;
	private VTCPaymentActivity activity;
	private Activity context;

	public PaymentCheckTask(VTCPaymentActivity activity, Activity context, ProgressDialog dialog) {
		this.activity = activity;
		this.context = context;
		// The dialog argument is not stored, so onPreExecute always creates a fresh progress
		// dialog.
		this.dialog = null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String request = ((String[]) params)[0];
		return new SocketClient(this.context, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60000).send(request);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String reply = (String) result;
		try {

			JSONObject json = new JSONObject(reply);
			int status = json.getInt("@_ResponseStatus");
			if (status == 0) {
				// Nêu kiểu thanh toán được sử dụng là vcoin -> Hiển thị màn vcoin
				if (VTCid.paymentMode == VTCid.PAYMENT_MODE_ONLY_TELCO) {
					DeviceUtil.dismissDialog(this.dialog);
					// Show scard payment
					VTCPaymentActivity.mode = 2;
					VcoinMenu.cardScreen = new VcoinPaymentForm(this.context);
					this.activity.setContentView(VcoinMenu.cardScreen.getLayout());
					// Nếu kiểu thanh toán dạng telco
				} else if (VTCid.paymentMode == VTCid.PAYMENT_MODE_GMO) {
					DeviceUtil.dismissDialog(this.dialog);
					VTCPaymentActivity.mode = 2;
					TelcoPaymentForm telcoLayout = new TelcoPaymentForm(this.context);
					this.activity.setContentView(telcoLayout.getLayout());

				} else {

					// Còn lại hiện vcoin
					VTCPaymentActivity.mode = 1;
					// When items is empty the dialog stays open and is handed to
					// LoadPaymentListTask, which then skips creating its own and dismisses this
					// one when the list arrives.
					boolean flag = VTCPaymentActivity.items.size() == 0 ? false : true;

					if (flag) {
						DeviceUtil.dismissDialog(this.dialog);
					}

					if (!flag) {
						// Load payment list
						String cmd = ApiRequests.createCommand24Request(VTCid.appVersion, 24, "android", 1, VTCid.environment);

						new LoadPaymentListTask(this.activity, this.context, this.dialog).execute(new String[] { cmd });
					}
				}

			} else if (status < 0) {
				// Lỗi server
				DeviceUtil.dismissDialog(this.dialog);
				Toast.makeText(this.context, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
			} else {
				// Trường hợp không thỏa mãn -> Cập nhật điện thoại
				DeviceUtil.dismissDialog(this.dialog);
				// For request code 16 with RESULT_OK this listener repeats the status 0 routing
				// once the phone is updated.
				IVTCid callback = new PaymentResultListener(this.activity);
				VTCPaymentActivity.starView = new PhoneUpdateDialog(this.context, false, callback);
				this.context.setContentView(VTCPaymentActivity.starView.getView());
			}

		} catch (JSONException e) {
			DeviceUtil.dismissDialog(this.dialog);
			e.printStackTrace();
			Toast.makeText(this.context, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected final void onPreExecute() {
		if (this.dialog == null) {
			this.dialog = ProgressDialog.show(this.context, null, "Xin vui lòng đợi trong giây lát", true);
		}
	}

}
