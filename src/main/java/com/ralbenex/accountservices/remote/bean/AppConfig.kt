/*
 * Wraps an optional config payload of type T together with the code and msg fields from
 * BaseModelV2, and moves only that payload across a Parcel; reading builds an
 * AppConfig<AppConfigDataBean>, whatever T was written.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AppConfig<out T : AppConfigDataBean>(
    val data: T? = null
) : BaseModelV2(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<AppConfig<*>> {
        override fun createFromParcel(parcel: Parcel) = AppConfig<AppConfigDataBean>(
            data = parcel.readParcelable(
                AppConfig::class.java.classLoader
            )
        )

        override fun newArray(size: Int): Array<AppConfig<*>?> = arrayOfNulls(size)
    }
}
