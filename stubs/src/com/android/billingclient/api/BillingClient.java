/*
 * Stand-in for Play Billing, which is not rebuilt here: the store answers unpaid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connects at once and answers on the main thread. The store lists every product asked for with
 * one offer, owns no purchase and ends every purchase flow unpaid, as a user who cancels it.
 */
public class BillingClient {
  /** The purchases that the store holds for this user; nothing in the app adds to it. */
  static final List<Purchase> OWNED_PURCHASES = new ArrayList<>();

  private final Handler main = new Handler(Looper.getMainLooper());
  private final PurchasesUpdatedListener listener;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public void startConnection(BillingClientStateListener stateListener) {
    main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
  }

  public void endConnection() {
    main.removeCallbacksAndMessages(null);
  }

  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
    List<Purchase> owned = new ArrayList<>(OWNED_PURCHASES);
    main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
  }

  public void queryProductDetailsAsync(QueryProductDetailsParams params,
      ProductDetailsResponseListener responseListener) {
    List<ProductDetails> details = new ArrayList<>();
    for (QueryProductDetailsParams.Product product : params.productList) {
      details.add(new ProductDetails(product.productId));
    }
    main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
  }

  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED),
        Collections.emptyList()));
    return new BillingResult(BillingResponseCode.OK);
  }

  public static class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }

  public static final class BillingResponseCode {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    private BillingResponseCode() {
    }
  }
}
