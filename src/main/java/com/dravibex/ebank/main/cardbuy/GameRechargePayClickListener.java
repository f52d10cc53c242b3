/*
 * Checks the game top-up form in a fixed order when pay is pressed and, if every check passes,
 * sends an order check request.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.util.EbankUtils;

final class GameRechargePayClickListener implements View.OnClickListener
{
   final GameRechargePanel panel;

 GameRechargePayClickListener(GameRechargePanel gameRechargePanel) {
        this.panel = gameRechargePanel;     
    }

    @Override
    public final void onClick(View view) {
        // The checks stop at the first failure: signed in, service chosen, game type for Asia,
        // denomination, account text, then balance.
        if (MainActivity.application.getAccount() == null) {
            MainActivity.navigator.navigate(null, 10);
        } else if (this.panel.selectedService == null) {
        	EbankUtils.showNoteDialog(this.panel.activity,"Vui lòng chọn dịch vụ");
        } else if (this.panel.selectedService.serviceCode.equals("Asia") && this.panel.gameTypeText.length() == 0) {        
        	EbankUtils.showNoteDialog(this.panel.activity,"Vui lòng chọn loại game");
        } else if (this.panel.selectedValue.length() == 0) {
        	EbankUtils.showNoteDialog(this.panel.activity,"Vui lòng chọn mệnh giá");
        } else if (this.panel.accountInput.length() == 0) {
           EbankUtils.showNoteDialog(this.panel.activity,"Vui lòng điền đầy đủ thông tin");
        } else if (this.panel.amount > MainActivity.application.getAccount().getTotalVcoinPayment()) {
        	EbankUtils.showNoteDialog(this.panel.activity, "Số dư Vcoin không đủ");     
        } else {
            // Registers the panel's activity with the application before the request starts.
            MainActivity.application.setActivity(this.panel.activity);
            // The order code is kept on the panel and sent as the request data; the reply goes to
            // the panel's responseHandler.
            this.panel.orderCode = PaymentRequests.checkOdpRequest(this.panel.amount);
            new ApiRequestTask(this.panel.activity, this.panel.orderCode, 99, this.panel.responseHandler, 1, (ViewGroup)this.panel.rootView).execute(new String[] { "/odp/check" });
       }        
    }
}
