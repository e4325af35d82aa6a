/*
 * Holds optional text, version and gif values that Gson fills from matching JSON keys; any key
 * missing from the response leaves its field null.
 */
package com.car.crash.data.cars

import com.google.gson.annotations.SerializedName

class UtilsData {

  @SerializedName("text_premium")
  var textPremium: String? = null

  @SerializedName("text_sub_premium")
  var textSubPremium: String? = null

  @SerializedName("text_sub_button_premium")
  var textSubButton: String? = null

  @SerializedName("version")
  var version: String? = null

  @SerializedName("billing_gif")
  var billingGif: String? = null

}
