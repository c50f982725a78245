/*
 * Gson maps a daily gold price response onto this class, with one nullable item per quote key.
 * SerializedName maps keys that contain "+" to legal Kotlin names. @Keep stops the shrinker from
 * removing or renaming the fields that Gson fills by reflection.
 */
package com.ralbenex.bookkeeping.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GoldPriceDayData(

    @SerializedName("SGiAu9999") val SGiAu9999: GoldPriceItemNew?,

    @SerializedName("Au9999") val Au9999: GoldPriceItemNew?,

    @SerializedName("AuT+D") val AuTD: GoldPriceItemNew?,

    @SerializedName("mAuT+D") val mAuTD: GoldPriceItemNew?,

    @SerializedName("Au9995") val Au9995: GoldPriceItemNew?,

    @SerializedName("Au100g") val Au100g: GoldPriceItemNew?,

    @SerializedName("SGiAu100g") val SGiAu100g: GoldPriceItemNew?,

    @SerializedName("AuT+N1") val AuTN1: GoldPriceItemNew?,

    @SerializedName("AuT+N2") val AuTN2: GoldPriceItemNew?,

    @SerializedName("PT9995") val PT9995: GoldPriceItemNew?

)
