/*
 * Connects to Play Billing for the activity's lifetime. Once connected it looks up the owned
 * subscriptions, and isPurchased reports whether one of them is purchased. subscribe looks up the
 * product, launches the purchase flow for its first offer and reports the outcome through
 * SubscribeListener; a failed lookup or a cancelled flow reports false.
 */
package com.car.crash.utils.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Registers itself as the client's PurchasesUpdatedListener, so the result of each purchase flow
 * it launches arrives at onPurchasesUpdated.
 */
class BillingManager(private val activity: Activity) : PurchasesUpdatedListener {

    /**
     * A fun interface, so subscribe can take a Kotlin lambda.
     */
    fun interface SubscribeListener {
        fun onSubscribe(isSubscribed: Boolean)
    }

    /**
     * Starts false and is written only on OK responses, so isPurchased reads false until the first
     * purchase query has answered.
     */
    private var purchased = false
    /**
     * Only the most recent subscribe caller is kept; an earlier listener is replaced and no longer
     * hears purchase updates.
     */
    private var subscribeListener: SubscribeListener? = null
    private val billingClient: BillingClient = BillingClient.newBuilder(activity)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * The connection opens on construction, and purchases are queried only after an OK setup. A
     * disconnect leaves the state as it was, with no reconnect here.
     */
    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingConstants.PRODUCT_TYPE)
            .build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchased = hasPurchase(purchases)
            }
        }
    }

    /**
     * Treats a null list as empty and counts only PURCHASED items. A list holding just a PENDING
     * purchase gives false, while [PENDING, PURCHASED] gives true.
     */
    private fun hasPurchase(purchases: List<Purchase>?): Boolean =
        purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }

    fun subscribe(productId: String, listener: SubscribeListener) {
        // Stored before the async lookup so onPurchasesUpdated can reach it when the flow ends.
        subscribeListener = listener
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingConstants.PRODUCT_TYPE)
            .build()
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(product))
            .build()
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            val productDetails = productDetailsList.firstOrNull()
            val offer = productDetails?.subscriptionOfferDetails?.firstOrNull()
            // An empty product list makes productDetails and offer null, so a missing product
            // reports false just as an error code does.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || offer == null) {
                listener.onSubscribe(false)
            } else {
                val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offer.offerToken)
                    .build()
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productParams))
                    .build()
                // No result is reported here; the outcome comes later through onPurchasesUpdated.
                billingClient.launchBillingFlow(activity, flowParams)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // On a non-OK result, such as a cancelled flow, purchased keeps its value and the listener
        // gets that value, which is false for an unpaid user.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchased = hasPurchase(purchases)
        }
        subscribeListener?.onSubscribe(purchased)
    }

    fun isPurchased(): Boolean = purchased

    fun destroy() {
        billingClient.endConnection()
    }
}
