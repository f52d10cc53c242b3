package com.dravibex.ebank.main.cardbuy;

import android.view.ViewGroup;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ResponseListener - controller cho giao dien mua card 
 */
public final class BuyCardResponseHandler implements ResponseListener{
	/**
	 * Owning panel whose activity, input fields and card selection every response branch reads and
	 * writes.
	 */
	final GameRechargePanel controller;
	@Override
	public final void onResponse(int type, String content) {
		// Request type codes are the ones passed to ApiRequestTask by the panel; any other type is
		// ignored.
		switch (type) {
		case 2://Thong bao ket qua mua card
			try {
				JSONObject obj = new JSONObject(content);
				// getLong throws JSONException when the key is missing, so a malformed reply only
				// logs and shows no dialog.
				long resultCode = obj.getLong("ResponseCode");
				String resultDes = obj.getString("Description");
				// Both branches show the server description, so success and failure look the same
				// to the user.
				if(resultCode > 0){
					EbankUtils.showNoteDialog(controller.activity, resultDes);
				}else{
					EbankUtils.showNoteDialog(controller.activity, resultDes);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 5://service list
			controller.serviceList = EbankUtils.parseServiceList(content);
			break;
		case 6://card list
			// Only the "Asia" region replaces the product list and array; every other region takes
			// a single card object instead.
			if(controller.selectedService.serviceCode.equals("Asia")){
				controller.gameTypeList = EbankUtils.parseServiceList(content);
				controller.priceList = EbankUtils.parseServiceList(content);
			}
			else{
				controller.selectedItem = EbankUtils.parseServiceObject(content);
			}
			break;
		
		case 99://Ket qua kiem tra truoc khi mua card
			try {
				JSONObject obj = new JSONObject(content);
				long resultCode = obj.getLong("ResponseCode");
				String resultDes = obj.getString("Description");
				// Built before the result check, so a non-numeric selectedValue throws
				// NumberFormatException even when the result needs no request.
				String apiParams = PaymentRequests.partnerTopupRequest(controller.accountInput.getText().toString(), controller.selectedItem.serviceCode, Integer.parseInt(controller.selectedValue), controller.amount, "");
				// Codes 30 and -306 hand off to the ODP navigator as request 2; 32 buys directly
				// through the vcoin partner endpoint.
				if(resultCode == 30 || resultCode == -306){
					MainActivity.odpNavigator.handlePayment(apiParams, 2);
				}else if(resultCode == 32){
					new ApiRequestTask(controller.activity, apiParams, 2, controller.responseHandler, 1,(ViewGroup) controller.rootView).execute("/topup/partnerbyvcoin");
				}else{
					EbankUtils.showNoteDialog(controller.activity, resultDes);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	
	public BuyCardResponseHandler(GameRechargePanel controller){
		this.controller = controller;
	}
}
