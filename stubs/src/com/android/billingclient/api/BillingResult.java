/*
 * Stand-in for Play Billing, which is not rebuilt here: the store answers unpaid.
 */
package com.android.billingclient.api;

public final class BillingResult {
  private final int responseCode;

  BillingResult(int responseCode) {
    this.responseCode = responseCode;
  }

  public int getResponseCode() {
    return responseCode;
  }
}
