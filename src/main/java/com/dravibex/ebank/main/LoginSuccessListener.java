/*
 * Response listener that shows a login-success note for request code 1 and ignores every other
 * code; any exception raised while showing the dialog is swallowed.
 */
package com.dravibex.ebank.main;

import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

public final class LoginSuccessListener implements ResponseListener
{
	 MainActivity mainActivity;
	 
	@Override
	public final void onResponse(int requestCode, String jsonData) {
		if (requestCode == 1)
		{
			try
			{
				EbankUtils.showNoteDialog(mainActivity, "Đăng nhập thành công");
			}
			catch (Exception ex)
			{
			}
		}
	}
}
