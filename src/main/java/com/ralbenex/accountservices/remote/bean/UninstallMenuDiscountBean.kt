/*
 * Carries one discounted product offer (product ID, discounted price and a text label) and makes
 * it Parcelable by hand so it can travel in an Intent or Bundle. writeToParcel writes the three
 * fields in a fixed order, and CREATOR reads them back in that same order.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UninstallMenuDiscountBean(
    val discountProductId: String, // 折后价格对应的商品 ID
    val discountPoint: Double, //   折后价格
    val discount: String, //  折扣描述 ，如 五折
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(discountProductId)
            writeDouble(discountPoint)
            writeString(discount)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UninstallMenuDiscountBean> = object : Parcelable.Creator<UninstallMenuDiscountBean> {
            override fun createFromParcel(parcel: Parcel): UninstallMenuDiscountBean {
                // Reads must follow the write order string, double, string; a null string from the
                // parcel throws here because of !!.
                return UninstallMenuDiscountBean(
                    parcel.readString()!!, parcel.readDouble(), parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UninstallMenuDiscountBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
