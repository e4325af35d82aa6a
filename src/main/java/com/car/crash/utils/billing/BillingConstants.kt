/*
 * Holds the subscription product IDs and the "subs" product type as compile-time constants.
 */
package com.car.crash.utils.billing

object BillingConstants {

    const val PREMIUM_SUB = "com.subscarmodcrash"
    const val BASIC_SUB = "com.subscarmodcrash"

    const val PRODUCT_TYPE = "subs"
}
