/*
 * Holds a product id and sort value, both nullable, and parcels them as two strings in that order;
 * @Keep stops the shrinker from removing or renaming the class.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HWPdsBean(
    val product_id: String?,
    val sort: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product_id)
        parcel.writeString(sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HWPdsBean> {
        override fun createFromParcel(parcel: Parcel): HWPdsBean {
            // readString returns null where a null was written, so both fields round-trip as null.
            return HWPdsBean(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HWPdsBean?> {
            return arrayOfNulls(size)
        }
    }
}
