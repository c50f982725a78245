/*
 * Holds an optional AppConfigDataBean beside BaseModelV2's code and msg; only the payload is
 * written to a Parcel, so after reading, code and msg hold their defaults, -1 and null.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AppConfigBean(
    val data: AppConfigDataBean? = null
) : BaseModelV2(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)

    }

    companion object CREATOR : Parcelable.Creator<AppConfigBean> {
        override fun createFromParcel(parcel: Parcel) = AppConfigBean(
            data = parcel.readParcelable(
                AppConfigBean::class.java.classLoader
            )
        )

        override fun newArray(size: Int): Array<AppConfigBean?> = arrayOfNulls(size)

    }
}
