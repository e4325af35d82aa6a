/*
 * Stand-in for Play Billing, which is not rebuilt here: the store answers unpaid.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
  private final String productId;

  ProductDetails(String productId) {
    this.productId = productId;
  }

  /**
   * Every product gets one offer here; Play Billing returns those configured.
   */
  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
    return Collections.singletonList(new SubscriptionOfferDetails(productId + ":offer"));
  }

  public static final class SubscriptionOfferDetails {
    private final String offerToken;

    SubscriptionOfferDetails(String offerToken) {
      this.offerToken = offerToken;
    }

    public String getOfferToken() {
      return offerToken;
    }
  }
}
