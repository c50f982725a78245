/*
 * Holds one gold price quote parsed from JSON, with each property bound to its JSON key by
 * SerializedName.
 */
package com.ralbenex.bookkeeping.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String, so a missing key yields null, and prices, percentages and
 * times stay as text that callers must parse and null-check themselves.
 */
@Keep
data class GoldPriceItemNew(
    @SerializedName("changepercent")
    val changepercent: String?,
    @SerializedName("maxprice")
    val maxprice: String?,
    @SerializedName("buyprice")
    val buyprice: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("openingprice")
    val openingprice: String?,
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("changequantity")
    val changequantity: String?,
    @SerializedName("minprice")
    val minprice: String?,
    @SerializedName("tradeamount")
    val tradeamount: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("sellprice")
    val sellprice: String?,
    @SerializedName("lastclosingprice")
    val lastclosingprice: String?,
    @SerializedName("updatetime")
    val updatetime: String?,
    @SerializedName("typename")
    val typename: String?
)
