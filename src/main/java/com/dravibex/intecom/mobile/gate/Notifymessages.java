/*
 * Shows the latest push message, read from GcmIntentService.lastMessage, in a custom dialog over
 * an untitled activity with its own background. The dialog cannot be dismissed by touching outside
 * it, and its confirm button gets a DialogCloseListener holding the dialog and this activity.
 */
package com.dravibex.intecom.mobile.gate;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class Notifymessages extends Activity {

	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawableResource(DrawableIds.bgr_gate);
		
		// Read once at creation, so a message that arrives later is not shown until the activity
		// is created again.
		String message = GcmIntentService.lastMessage;
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.getWindow().setBackgroundDrawableResource(
				DrawableIds.bgr_dialoggate);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(LayoutIds.dialoggate);

		dialog.show();
		
		TextView txtMsgId = (TextView) dialog.findViewById(ViewIds.txtmsg_id);
		txtMsgId.setText(message);
		
		Button btnDangKyId = (Button)dialog.findViewById(ViewIds.btn_thietlapmang);
		// View.GONE hides the button and frees its space.
		btnDangKyId.setVisibility(View.GONE);
		
		Button confirm = (Button) dialog.findViewById(ViewIds.btn_xacnhan);
		// Relabels the confirm button for this dialog.
		confirm.setText("Đóng");
		
		confirm.setOnClickListener(new DialogCloseListener(dialog, this));

	}

}
