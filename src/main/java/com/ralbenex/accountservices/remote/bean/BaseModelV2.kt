/*
 * A response base with an int code, -1 by default, and an optional message, written to and read
 * from a Parcel as an int then a string.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

open class BaseModelV2(var code: Int = -1, var msg: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseModelV2> {
        override fun createFromParcel(parcel: Parcel): BaseModelV2 {
            return BaseModelV2(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BaseModelV2?> {
            return arrayOfNulls(size)
        }
    }
}
