/*
 * Test code only: gives the Play Billing stand-in's store a purchased subscription, and takes it away.
 */
package com.android.billingclient.api

object PaidUser {
    fun pay() {
        BillingClient.OWNED_PURCHASES.add(Purchase(Purchase.PurchaseState.PURCHASED))
    }

    fun clear() {
        BillingClient.OWNED_PURCHASES.clear()
    }
}
