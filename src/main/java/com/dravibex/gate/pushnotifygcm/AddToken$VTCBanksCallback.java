package com.dravibex.gate.pushnotifygcm;

import android.app.Activity;

import com.dravibex.gate.lib.model.AysaddToken;
import com.dravibex.intecom.mobile.gate.MessageDialog;

/**
 * Receives notifyNote as producId. When it is 2 and returnCode is 0 (the gate's success), a success
 * message is shown. The context must be an Activity.
 */
class AddToken$VTCBanksCallback implements AysaddToken{
 final AddToken addToken;
AddToken$VTCBanksCallback(AddToken addToken)
{
	super();
	this.addToken = addToken;
}
@Override
public void requestResult(int returnCode, int producId) {
	
			if (producId == 2 && returnCode == 0) {
				MessageDialog.showMessage((Activity) addToken.context,"Đăng ký nhận tin thành công."
						+ " Để hủy nhận tin, "
						+ "vui lòng vào mục Ứng dụng trong phần cài "
						+ "đặt thiết bị của bạn");
			}
	
}

}
