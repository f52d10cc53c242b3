/*
 * Handles results from the VTCid library. On a successful request 1, it stores the library's
 * account in the application and copies the token, name and id into the static fields of
 * PaymentRequests. Then, depending on the activity's pending requestCode, it opens the top-up page
 * or the settings page and closes the drawer. Finally it writes the greeting and Vcoin balance
 * into the drawer header and refreshes the menu. Failed results and any other ids are ignored.
 */
package com.dravibex.ebank.main;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.util.EbankUtils;

final class VtcIdResultListener implements IVTCid
{
	final MainActivity mainActivity;
	
	VtcIdResultListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void requestResult(int id, int resultCode, String data) {
		if (resultCode == android.app.Activity.RESULT_OK)
		    {
				switch (id) {
				case 1:
				MainActivity.application.setAccount(VTCid.getInstance().getAccount());
				// These statics are filled before either page below is opened.
				PaymentRequests.accessToken = MainActivity.application.getAccount().getAccessToken(); 
				PaymentRequests.accountName = MainActivity.application.getAccount().getAccount(); 
				PaymentRequests.accountId = MainActivity.application.getAccount().getAccountId();
		        	// These three pending options open the top-up page; the option value minus
		        	// pageTopupCard gives the cost index, so pageTopupCard maps to 0.
		        	if ((mainActivity.requestCode == EbankUtils.pageTopupCard)||(mainActivity.requestCode == EbankUtils.pageTopupSms) || (mainActivity.requestCode == EbankUtils.pageTopupBank))
		        	{
		        		int costId = mainActivity.requestCode - EbankUtils.pageTopupCard;
			            mainActivity.showSubFragment("fragmentNapTien",R.id.ribbon_naptien, costId,mainActivity.getResources().getString(R.string.lblNaptien), null, 0);
			            mainActivity.closeDrawer();
		        	}
		        	else if (mainActivity.requestCode == EbankUtils.pageAccountInfo || mainActivity.requestCode == EbankUtils.pageHistory || mainActivity.requestCode == EbankUtils.pageSmsBanking)
		        	{
		        		// Here the page option is requestCode unchanged, unlike the top-up branch,
		        		// which passes an offset from pageTopupCard.
		        		mainActivity.showSubFragment("fragmentCaiDat",R.id.ribbon_menu_caidat, 
		        				mainActivity.requestCode,mainActivity.getResources().getString(R.string.lblCaidat), null, 0);
		        		mainActivity.closeDrawer();
		        	}
					// The header update runs for any pending requestCode, including codes that
					// match neither branch.
					MainActivity.accountText.setText("hi," + MainActivity.application.getAccount().getAccount().toString());
					MainActivity.sloganText.setText("Số Vcoin:" + MainActivity.application.getAccount().getTotalVcoinPayment());
					mainActivity.refreshMenu();
					break;
				}
		    }
	}
}
