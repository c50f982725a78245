/*
 * Room row for one gold purchase (weight, price, channel, date, note and a path) that can also be
 * passed between components as a Parcelable. writeToParcel and Creator.createFromParcel must keep
 * the same field order, and CREATOR is what the platform uses to rebuild an instance.
 */
package com.ralbenex.bookkeeping.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

@Keep
@Entity(tableName = "gold_entity")
data class GoldEntity (
    @PrimaryKey(autoGenerate = true)
    val id:Long = 0,
    val weight : BigDecimal,
    val buyPrice: BigDecimal,
    val buyChannel : String,
    val date :Long ,
    val note : String,
    val urlPath : String
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * BigDecimal values go in as Serializable. Any change to this order must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeSerializable(weight)
        dest.writeSerializable(buyPrice)
        dest.writeString(buyChannel)
        dest.writeLong(date)
        dest.writeString(note)
        dest.writeString(urlPath)
    }

    class Creator : Parcelable.Creator<GoldEntity> {
        override fun createFromParcel(parcel: Parcel): GoldEntity {
            // The non-null assertions hold because writeToParcel only writes the entity's non-null
            // String fields.
            return GoldEntity(
                parcel.readLong(),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GoldEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GoldEntity> = Creator()
    }

}
