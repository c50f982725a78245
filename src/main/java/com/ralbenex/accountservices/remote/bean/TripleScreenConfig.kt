/*
 * Holds two boolean switches, each written to the parcel as an int, and CREATOR reads them back in
 * the same order.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TripleScreenConfig(
    val tripleScreenSwitch: Boolean,
    val tripleScreenSubPageSwitch: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TripleScreenConfig> {
        override fun createFromParcel(parcel: Parcel): TripleScreenConfig {
            return TripleScreenConfig(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TripleScreenConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each flag is written as 1 or 0, and on read any nonzero int counts as true. The write order
     * here must match the order of the constructor arguments in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (tripleScreenSwitch) 1 else 0)
        parcel.writeInt(if (tripleScreenSubPageSwitch) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
