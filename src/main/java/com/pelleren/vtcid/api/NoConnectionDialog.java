/*
 * Controller for a full-screen no-connection page: it builds the view, wires Retry to
 * retryConnection and Exit to finishing the activity. Each retry checks the network through
 * DeviceUtil. When the network is up it restarts login on the hosting VTCidActivity; otherwise it
 * shows an alert offering network settings or close.
 */
package com.pelleren.vtcid.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.util.DeviceUtil;

public final class NoConnectionDialog {

	/**
	 * Package-private so OpenNetworkSettingsListener can reach the activity; it must be a
	 * VTCidActivity, because retryConnection casts it to both Activity and VTCidActivity.
	 */
	Context context;

	private NoConnectionDialogView view;

	public NoConnectionDialog(final Context context) {
		this.context = context;
		this.view = new NoConnectionDialogView(context);
		this.view.retryButton.setOnClickListener(new RetryClickListener(this));
		this.view.exitButton.setOnClickListener(new FinishActivityListener(this, context));
	}

	public final LinearLayout getRootLayout() {
		return this.view.root;
	}

	public final void retryConnection() {
		
		// Connectivity is checked again on every tap, and each tap made while still offline builds
		// and shows a new alert.
		if ((DeviceUtil.isNetworkAvailable((Activity) this.context))) {
			((VTCidActivity) context).startLogin();
		}
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setTitle("Thông báo");
			builder.setMessage("Không có kết nối Internet");
			builder.setPositiveButton("Thiết lập mạng", new OpenNetworkSettingsListener(NoConnectionDialog.this));
			builder.setNegativeButton("Đóng", new EmptyDialogClickListener(NoConnectionDialog.this));
			//Cuối cùng, để xuất alert dialog chúng ta gọi phương thức show()
			builder.show();
			
		}
	}
}
