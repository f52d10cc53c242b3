/*
 * Routes API replies back to BuyCardController by result code, after logging each one under the
 * tag "json". Code 1 parses a single service object into owner.selectedProduct. Codes 2 and 11
 * parse a service list, cache it in AppState.menuItemsAccount or AppState.menuItemsDvnds
 * respectively, and show it through owner.showProductList. Other codes, including 404, are only
 * logged.
 */
package com.dravibex.ebank.main.cardbuy;

import android.util.Log;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.util.EbankUtils;

public final class JsonResponseHandler implements com.dravibex.ebank.main.util.ResponseListener {
    final BuyCardController owner;

    public JsonResponseHandler(BuyCardController controller) {
        owner = controller;
    }

    @Override
    public final void onResponse(int resultCode, String jsonData) {
        Log.d("json", jsonData);
        switch (resultCode) {
            case 1:
                owner.selectedProduct = EbankUtils.parseServiceObject(jsonData);
                break;
            case 2:
                AppState.menuItemsAccount = EbankUtils.parseServiceList(jsonData);
                owner.showProductList(AppState.menuItemsAccount);
                break;
            case 11:
                AppState.menuItemsDvnds = EbankUtils.parseServiceList(jsonData);
                owner.showProductList(AppState.menuItemsDvnds);
                break;
            default:
                break;
        }
    }
}
