/*
 * Top-level wrapper around an optional InnerRemoteBean, written as a presence flag followed by the
 * inner bean's own fields inline.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RemoteBean(
    val data: InnerRemoteBean? = null
) : BaseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writing inline puts no class name into the parcel, so the reader calls
            // InnerRemoteBean's creator directly once it reads flag 1.
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteBean> {
        override fun createFromParcel(parcel: Parcel): RemoteBean {
            return RemoteBean(
                if (parcel.readInt() == 0) null else InnerRemoteBean.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RemoteBean?> {
            return arrayOfNulls(size)
        }
    }
}
