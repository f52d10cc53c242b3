/*
 * Callbacks through which billing code reports setup, restored history, errors and purchases to
 * the app.
 */
package com.dravibex.billing;

public interface BillingListener {
  
  public abstract void onBillingInitialized();

  public abstract void onPurchaseHistoryRestored();

  public abstract void onBillingError(int errorCode, Throwable error);

  public abstract void onProductPurchased(String productId, String details);
  
}
