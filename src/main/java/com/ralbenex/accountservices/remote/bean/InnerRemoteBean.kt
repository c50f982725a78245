/*
 * Holds a nullable base root string and a nullable MemUIConfigBean, and writes them in that order
 * so createFromParcel can read them back in the same sequence.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class InnerRemoteBean(
    val baseRoot: String? = null,
    val memUIConfig: MemUIConfigBean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseRoot)
        // writeParcelable records the concrete class name before the fields, which is why the
        // reader passes a class loader to resolve it. A null value is written as a null marker and
        // comes back as null.
        parcel.writeParcelable(memUIConfig, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InnerRemoteBean> {
        override fun createFromParcel(parcel: Parcel): InnerRemoteBean {
            return InnerRemoteBean(
                parcel.readString(),
                parcel.readParcelable(InnerRemoteBean::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<InnerRemoteBean?> {
            return arrayOfNulls(size)
        }
    }
}
