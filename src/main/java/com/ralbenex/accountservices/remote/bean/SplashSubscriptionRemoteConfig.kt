/*
 * Holds a switch and an optional list of product id strings, written as an int flag and then a
 * string list. CREATOR reads them back in that order.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SplashSubscriptionRemoteConfig(
    val splashSubscriptionSwitch: Boolean = false,
    val productIds: List<String>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SplashSubscriptionRemoteConfig> {
        override fun createFromParcel(parcel: Parcel): SplashSubscriptionRemoteConfig {
            return SplashSubscriptionRemoteConfig(
                parcel.readInt() != 0,
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<SplashSubscriptionRemoteConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (splashSubscriptionSwitch) 1 else 0)
        // writeStringList writes -1 for a null list and createStringArrayList returns null for it,
        // so a null productIds stays null. An empty list comes back as an empty ArrayList.
        parcel.writeStringList(productIds)
    }

    override fun describeContents(): Int {
        return 0
    }
}
