/*
 * Carries member-page UI settings and an optional nested product config. They are written as three
 * ints, then a presence flag, then the nested config inline when it is set.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class MemUIConfigBean(
    val autoOpen: Int,
    val backBtnVisible: Boolean,
    val loginBeforeMemPage: Boolean,
    val huaweiProductConfig: HuaweiProductConfigBean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(autoOpen)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (backBtnVisible) 1 else 0)
        parcel.writeInt(if (loginBeforeMemPage) 1 else 0)

        // The flag lets the nested config be written inline instead of through writeParcelable.
        // The reader must check it before passing the same parcel on to HuaweiProductConfigBean's
        // creator.
        if (huaweiProductConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            huaweiProductConfig.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemUIConfigBean> {
        override fun createFromParcel(parcel: Parcel): MemUIConfigBean {
            // The argument order matches the write order. Kotlin evaluates arguments left to
            // right, so swapping two of them would read the wrong ints.
            return MemUIConfigBean(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else HuaweiProductConfigBean.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MemUIConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
