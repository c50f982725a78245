/*
 * Wraps one nullable pay type string, written to the parcel as a single string, and offers a check
 * for whether it holds one of two known type codes.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PayConfigBean(
    val consumeUmengPayType: String? = null
) : Parcelable {
    /**
     * True only for an exact, case-sensitive match with PAY_TYPE_WX or PAY_TYPE_ALI. Null, empty
     * or any other value gives false.
     */
    fun isConsumeUmengPayAssigned() =
        consumeUmengPayType == PAY_TYPE_WX || consumeUmengPayType == PAY_TYPE_ALI

    companion object {
        const val PAY_TYPE_WX = "wx"
        const val PAY_TYPE_ALI = "ali"

        @JvmField
        val CREATOR: Parcelable.Creator<PayConfigBean> = object :
            Parcelable.Creator<PayConfigBean> {

            override fun createFromParcel(parcel: Parcel): PayConfigBean {
                return PayConfigBean(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PayConfigBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consumeUmengPayType)
    }
}
