/*
 * Carries two optional lists of HWPdsBean entries and writes them into a Parcel by hand. Each list
 * is written as a presence flag, then a count, then each element's own fields. createFromParcel
 * reads the same sequence back, so the subPds block must stay ahead of the prePds block on both
 * the write and the read side.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HuaweiProductConfigBean(
    val subPds: List<HWPdsBean>?,
    val prePds: List<HWPdsBean>?
) : Parcelable {

    /**
     * A null list writes only the flag 0, while an empty list writes 1 and then a count of 0, so
     * null and empty stay distinct after a round trip. For example, two subPds entries are written
     * as 1, 2 and then the fields of both elements.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (subPds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subPds.size)
            subPds.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (prePds == null) {
            parcel.writeInt(0)
            return
        } else {
            parcel.writeInt(1)
            parcel.writeInt(prePds.size)
            prePds.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HuaweiProductConfigBean> {
        override fun createFromParcel(parcel: Parcel): HuaweiProductConfigBean {
            // This value is the presence flag, not a size. Any nonzero flag counts as present, and
            // the real element count is read after it.
            val pdsBeanSize = parcel.readInt()
            val subPds =
                if (pdsBeanSize == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val resl = ArrayList<HWPdsBean>(size)
                    repeat(size) {
                        resl.add(HWPdsBean.CREATOR.createFromParcel(parcel))
                    }
                    resl
                }

            val prePdsBeanSize = parcel.readInt()
            val prePds =
                if (prePdsBeanSize == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val resl = ArrayList<HWPdsBean>(size)
                    repeat(size) {
                        resl.add(HWPdsBean.CREATOR.createFromParcel(parcel))
                    }
                    resl
                }

            return HuaweiProductConfigBean(subPds, prePds)
        }

        override fun newArray(size: Int): Array<HuaweiProductConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
