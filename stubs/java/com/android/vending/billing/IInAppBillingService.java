// Stand-in for Google Play's in-app billing AIDL service (IInAppBillingService), which is not served
// here. Whatever binder it is given, it answers as a store where nothing was ever bought: response
// code 0 (OK) and empty purchase lists; and nothing can be bought: a buy intent is refused with
// response code 3 (billing unavailable) and no intent.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService {

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	abstract class Stub {

		/**
		 * This ignores the binder, unlike the real Stub, which wraps it in a remote proxy.
		 */
		public static IInAppBillingService asInterface(IBinder binder) {
			return new IInAppBillingService() {
				@Override
				public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
					Bundle purchases = new Bundle();
					purchases.putInt("RESPONSE_CODE", 0);
					purchases.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
					purchases.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
					return purchases;
				}

				@Override
				public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
					Bundle buy = new Bundle();
					buy.putInt("RESPONSE_CODE", 3);
					return buy;
				}
			};
		}
	}
}
