/*
 * Stand-in for Play Billing, which is not rebuilt here: the store answers unpaid.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingSetupFinished(BillingResult billingResult);

  void onBillingServiceDisconnected();
}
