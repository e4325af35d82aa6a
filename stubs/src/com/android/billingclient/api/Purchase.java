/*
 * Stand-in for Play Billing, which is not rebuilt here: the store answers unpaid.
 */
package com.android.billingclient.api;

public class Purchase {
  private final int purchaseState;

  Purchase(int purchaseState) {
    this.purchaseState = purchaseState;
  }

  public int getPurchaseState() {
    return purchaseState;
  }

  public static final class PurchaseState {
    public static final int UNSPECIFIED_STATE = 0;
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    private PurchaseState() {
    }
  }
}
