package com.dravibex.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Binds Play's in-app billing service for an activity and keeps the owned SKUs of each type
 * ("inapp", "subs") with their purchase tokens in a PreferenceMap.
 */
public class BillingHelper extends ActivityHolder {

  IInAppBillingService service;
  BillingListener listener;
  PreferenceMap inAppSkus;
  PreferenceMap subsSkus;

  public BillingHelper(final Activity activity, final BillingListener listener) {
    super(activity);
    this.listener = listener;
    this.inAppSkus = new PreferenceMap(activity, ".products.cache");
    this.subsSkus = new PreferenceMap(activity, ".subscriptions.cache");
    final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
    intent.setPackage("com.android.vending");
    activity.bindService(intent, new BillingServiceConnection(this), Context.BIND_AUTO_CREATE);
  }

  private String restoredKey() {
    return getPackageName() + ".purchase.history.restored";
  }

  final boolean isHistoryRestored() {
    return getSharedPrefs() != null && getSharedPrefs().getBoolean(restoredKey(), false);
  }

  final boolean isSetupDone() {
    return this.service != null;
  }

  /**
   * Asks the service for the owned purchases of this type; on an OK answer they replace the SKUs
   * held in skus and true is returned.
   */
  final boolean isSupported(final String type, final PreferenceMap skus) {
    try {
      final Bundle purchases = this.service.getPurchases(3, getActivity().getPackageName(), type, null);
      if (purchases.getInt("RESPONSE_CODE") != 0) {
        return false;
      }
      skus.clearAll();
      final ArrayList<String> dataList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
      for (final String data : dataList) {
        final JSONObject purchase = new JSONObject(data);
        skus.put(purchase.getString("productId"), purchase.getString("purchaseToken"));
      }
      return true;
    } catch (final Exception e) {
      if (this.listener != null) {
        this.listener.onBillingError(6, e);
      }
      return false;
    }
  }

  final void restorePurchases() {
    if (getSharedPrefs() != null) {
      getSharedPrefs().edit().putBoolean(restoredKey(), true).commit();
    }
  }

}
