/*
 * Response envelope whose code, message and data are all nullable, so an absent JSON key becomes
 * null; data is a list of maps from string keys to GoldPriceDayData.
 */
package com.ralbenex.bookkeeping.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResPrice(
    @SerializedName("code")
    val code: String?,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("data")
    val data: List<Map<String, GoldPriceDayData>>?
)
