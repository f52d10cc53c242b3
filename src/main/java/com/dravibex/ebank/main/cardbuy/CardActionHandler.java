/*
 * Reacts to a card picked on the purchase screen. Actions 2 and 11 both call owner.showProduct and
 * then load the card's PIN product data, differing only in path; other action codes are ignored.
 * With EBankActivity.onlineMode off, the data is read from a file under /VtcID and parsed straight
 * into owner.selectedProduct. Otherwise an ApiRequestTask fetches it and hands the reply to
 * owner.pinListCallback with result code 1.
 */
package com.dravibex.ebank.main.cardbuy;

import android.util.Log;
import android.view.ViewGroup;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

public final class CardActionHandler implements com.dravibex.ebank.main.util.CardActionListener {
    final BuyCardController owner;

    public CardActionHandler(BuyCardController controller) {
        owner = controller;
    }

    @Override
    public final void onSelect(int action, CardItem card) {
        switch (action) {
            case 2:
                owner.showProduct(card);

                if (!EBankActivity.onlineMode) {
                	
                    Log.d("Card_", "/VtcID/Card_" + card.serviceCode);
                    String txt = EbankUtils.readFileAsString("/VtcID/Card_" + card.serviceCode);
                    owner.selectedProduct = EbankUtils.parseServiceObject(txt);
                } else {
                    // Request type 2 makes the task do a GET through HttpFetcher, so the empty
                    // body is not sent, and rootView is disabled while the request runs.
                    ApiRequestTask task = new ApiRequestTask(owner.activity, "", 1, owner.pinListCallback, 2, (ViewGroup) owner.rootView);
                    task.execute(new String[]{"/list/telco/pin/" + card.serviceCode});
                }
                break;
            case 11:
                owner.showProduct(card);

                if (!EBankActivity.onlineMode) {
                    String txt = EbankUtils.readFileAsString("/VtcID/" + card.serviceCode);
                    owner.selectedProduct = EbankUtils.parseServiceObject(txt);
                } else {
                    ApiRequestTask task = new ApiRequestTask(owner.activity, "", 1, owner.pinListCallback, 2, (ViewGroup) owner.rootView);
                    task.execute(new String[]{"/list/game/pin/" + card.serviceCode});
                }
                break;
            default:
                break;
        }
    }
}
