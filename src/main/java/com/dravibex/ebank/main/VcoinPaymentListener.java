/*
 * For code 659, parses message as JSON, and when ResponseCode is positive stores TotalVcoinPayment
 * on the signed-in account and writes it into the drawer header. For example,
 * {"ResponseCode":1,"TotalVcoinPayment":500} shows "Số Vcoin:500". A zero or negative
 * ResponseCode, a missing key or unparseable JSON changes nothing.
 */
package com.dravibex.ebank.main;

import org.json.JSONException;
import org.json.JSONObject;

public final class VcoinPaymentListener implements com.dravibex.ebank.main.util.ResponseListener {

  final GlobalApplication application;

  public VcoinPaymentListener(GlobalApplication application) {
    this.application = application;
  }

  @Override
  public final void onResponse(int code, String message) {
    switch (code) {
      case 659:
        JSONObject json;
        try {
          json = new JSONObject(message);
          long responseCode = json.getLong("ResponseCode");
          int vcoin = json.getInt("TotalVcoinPayment");
          if (responseCode > 0) {
            MainActivity.application.getAccount().setTotalVcoinPayment(vcoin);
            MainActivity.sloganText.setText("Số Vcoin:" + vcoin);
          }
        } catch (JSONException e) {
        e.printStackTrace();
      }
        break;

      default:
        break;
    }

  }
}
