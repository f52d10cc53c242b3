package com.dravibex.billing;

import android.app.Activity;
import android.app.PendingIntent;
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

  /** Request code of the buy intent started on the activity; its result comes to handleActivityResult. */
  static final int PURCHASE_REQUEST = 2061;

  /**
   * isSetupDone is true only while this is non-null, and release sets it back to null. With no
   * service, the calls below throw and the catch reports them as error 6.
   */
  IInAppBillingService service;
  BillingServiceConnection connection;
  BillingListener listener;
  PreferenceMap inAppSkus;
  PreferenceMap subsSkus;

  public BillingHelper(final Activity activity, final BillingListener listener) {
    super(activity);
    this.listener = listener;
    this.inAppSkus = new PreferenceMap(activity, ".products.cache");
    this.subsSkus = new PreferenceMap(activity, ".subscriptions.cache");
    // Without setPackage the intent is implicit, and newer Android refuses to bind a service
    // through an implicit intent.
    final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
    intent.setPackage("com.android.vending");
    this.connection = new BillingServiceConnection(this);
    activity.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
  }

  private String restoredKey() {
    // The key carries the package name, so the flag is kept apart for each app that shares these
    // preferences.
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
      // Billing API version 3 with no continuation token, so only the first batch of owned items
      // is read.
      final Bundle purchases = this.service.getPurchases(3, getActivity().getPackageName(), type, null);
      if (purchases.getInt("RESPONSE_CODE") != 0) {
        return false;
      }
      // Cleared only after an OK answer, so a refused call keeps the previously stored SKUs.
      skus.clearAll();
      final ArrayList<String> dataList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
      for (final String data : dataList) {
        final JSONObject purchase = new JSONObject(data);
        skus.put(purchase.getString("productId"), purchase.getString("purchaseToken"));
      }
      return true;
    } catch (final Exception e) {
      if (this.listener != null) {
        // 6 is the billing API's general error code, used here for any exception.
        this.listener.onBillingError(6, e);
      }
      return false;
    }
  }

  /**
   * Asks the service for a buy intent for this "inapp" product and starts it on the activity; a
   * refusal goes to onBillingError with the service's response code.
   */
  public final void purchase(final String productId) {
    try {
      final Bundle buy = this.service.getBuyIntent(3, getActivity().getPackageName(), productId, "inapp", null);
      final int response = buy.getInt("RESPONSE_CODE");
      if (response != 0) {
        if (this.listener != null) {
          this.listener.onBillingError(response, null);
        }
        return;
      }
      final PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
      // The result returns to the activity's onActivityResult with PURCHASE_REQUEST, and the
      // activity must pass it on to handleActivityResult.
      getActivity().startIntentSenderForResult(buyIntent.getIntentSender(), PURCHASE_REQUEST, new Intent(), 0, 0, 0);
    } catch (final Exception e) {
      if (this.listener != null) {
        this.listener.onBillingError(6, e);
      }
    }
  }

  /**
   * The activity hands its results here; the buy intent's result is answered with onProductPurchased
   * (product id and purchase data) or onBillingError, and true is returned. Other results give false.
   */
  public final boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
    if (requestCode != PURCHASE_REQUEST) {
      return false;
    }
    // With no data the response counts as 1, the billing cancel code. A missing RESPONSE_CODE
    // extra reads as 0.
    final int response = data != null ? data.getIntExtra("RESPONSE_CODE", 0) : 1;
    final String purchaseData = data != null ? data.getStringExtra("INAPP_PURCHASE_DATA") : null;
    try {
      if (resultCode != Activity.RESULT_OK || response != 0 || purchaseData == null) {
        if (this.listener != null) {
          // A cancel or missing purchase data that came with response 0 is still reported as 1, so
          // the listener never receives 0 as an error.
          this.listener.onBillingError(response != 0 ? response : 1, null);
        }
        return true;
      }
      final String productId = new JSONObject(purchaseData).getString("productId");
      if (this.listener != null) {
        this.listener.onProductPurchased(productId, purchaseData);
      }
    } catch (final Exception e) {
      if (this.listener != null) {
        this.listener.onBillingError(6, e);
      }
    }
    // Always true once the request code matched, whether the purchase succeeded or failed.
    return true;
  }

  /** Unbinds the service; the activity calls this when it is destroyed. */
  public final void release() {
    if (getActivity() != null) {
      getActivity().unbindService(this.connection);
    }
    this.service = null;
  }

  final void restorePurchases() {
    if (getSharedPrefs() != null) {
      // commit writes synchronously, so isHistoryRestored sees the flag at once.
      getSharedPrefs().edit().putBoolean(restoredKey(), true).commit();
    }
  }

}
