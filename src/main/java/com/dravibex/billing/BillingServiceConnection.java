/*
 * Links the in-app billing service to its owning helper. On connect, it stores the service
 * interface. If history is not yet restored, setup is done, and both in-app and subscription SKUs
 * are supported, it restores purchases. It then reports initialization. On disconnect, it drops
 * the service.
 */
package com.dravibex.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

final class BillingServiceConnection implements ServiceConnection {
  
  final BillingHelper owner;
  
  BillingServiceConnection(final BillingHelper host) {
    this.owner = host;
  }

  @Override
  public final void onServiceConnected(final ComponentName name, final IBinder service) {
    this.owner.service = IInAppBillingService.Stub.asInterface(service);
    
    if (!this.owner.isHistoryRestored()) {
      final boolean isBillingSupported = this.owner.isSetupDone() 
          && this.owner.isSupported("inapp", this.owner.inAppSkus) 
          && this.owner.isSupported("subs", this.owner.subsSkus);
      if (isBillingSupported) {
        this.owner.restorePurchases();
        if (this.owner.listener != null) {
          this.owner.listener.onPurchaseHistoryRestored();
        }
      }
    }

    // Initialization is reported on every connect, even when restoring was skipped or not
    // supported.
    if (this.owner.listener != null) {
      this.owner.listener.onBillingInitialized();
    }
  }

  @Override
  public final void onServiceDisconnected(final ComponentName name) {
    this.owner.service = null;
  }

}
