/*
 * Lets a property record travel between Android components through a Parcel. writeToParcel
 * serializes the twelve fields in constructor order, and the nested Creator, published as CREATOR,
 * rebuilds an instance by reading them back in that same order. Nullable numbers go out as an int
 * presence flag followed by the value, while strings are written directly. Any change to the field
 * list must be made identically in both methods.
 */
package com.melnoro.jiayibao.bean.wuye

import android.os.Parcel
import android.os.Parcelable

data class PropertyInfo(
        val createTime: Long? = null,
        val houseHolder: String? = null,
        val housePhone: String? = null,
        val id: Int? = null,
        val location: String ="",
        val locationNumber: String? = null,
        val locationSeral: String? = null,
        val propertyFee: Int?= null,
        val propertyId: Int? = null,
        val roomNumber: Int? = null,
        val unit: String? = null,
        val userId: String? = null
) : Parcelable {
    /**
     * Labels output Data and quotes string fields, so a null houseHolder prints as 'null'.
     */
    override fun toString(): String {
        return "Data(createTime=$createTime, houseHolder='$houseHolder', housePhone='$housePhone', id=$id, location='$location', locationNumber='$locationNumber', locationSeral='$locationSeral', propertyFee=$propertyFee, propertyId=$propertyId, roomNumber=$roomNumber, unit='$unit', userId='$userId')"
    }

    // Nullable numbers are written as a presence flag (1/0) followed by the value.
    class Creator : Parcelable.Creator<PropertyInfo> {
        /**
         * Arguments follow constructor order; a 0 flag yields null and skips the value read.
         */
        override fun createFromParcel(source: Parcel): PropertyInfo = PropertyInfo(
                if (source.readInt() != 0) source.readLong() else null,
                source.readString() ,
                source.readString() ,
                if (source.readInt() != 0) source.readInt() else null,
                source.readString()!!,
                source.readString() ,
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                source.readString() ,
                source.readString()
        )
        override fun newArray(size: Int): Array<PropertyInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PropertyInfo> = Creator()
    }
    override fun describeContents() = 0
    /**
     * Must mirror createFromParcel; e.g. id = 5 writes 1 then 5, while a null id writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (createTime != null) {
            dest.writeInt(1)
            dest.writeLong(createTime)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(houseHolder)
        dest.writeString(housePhone)
        if (id != null) {
            dest.writeInt(1)
            dest.writeInt(id)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(location)
        dest.writeString(locationNumber)
        dest.writeString(locationSeral)
        if (propertyFee != null) {
            dest.writeInt(1)
            dest.writeInt(propertyFee)
        } else {
            dest.writeInt(0)
        }
        if (propertyId != null) {
            dest.writeInt(1)
            dest.writeInt(propertyId)
        } else {
            dest.writeInt(0)
        }
        if (roomNumber != null) {
            dest.writeInt(1)
            dest.writeInt(roomNumber)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(unit)
        dest.writeString(userId)
    }
}
