/*
 * Holds one record with all-nullable fields and makes it Parcelable by hand, so it can be passed
 * through an Intent or Bundle. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Adding, removing or reordering a
 * field means changing both methods in step, or later reads pick up the wrong bytes.
 */
package com.melnoro.jiayibao.bean.wuye

import android.os.Parcel
import android.os.Parcelable

data class RowX(
    var createTime: Long? = null,
    var houseHolder: String? = null,
    var housePhone: String? = null,
    var id: Int? = null,
    var location: String? = null,
    var locationNumber: String? = null,
    var locationSeral: String? = null,
    var propertyFee: Int? = null,
    var propertyId: Int? = null,
    var roomNumber: Int? = null,
    var unit: String? = null,
    var userId: String? = null
) : Parcelable {

    // Nullable numbers are written as a presence flag (1/0) followed by the value when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied into a local because a mutable member property cannot be
        // smart-cast to non-null after the check.
        val createTime = createTime
        if (createTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(createTime)
        } else {
            // Only the 0 flag is written, with no placeholder value, so the reader must skip the
            // value read when it sees 0.
            parcel.writeInt(0)
        }
        // writeString accepts null and readString returns it, so strings need no presence flag.
        parcel.writeString(houseHolder)
        parcel.writeString(housePhone)
        val id = id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(location)
        parcel.writeString(locationNumber)
        parcel.writeString(locationSeral)
        val propertyFee = propertyFee
        if (propertyFee != null) {
            parcel.writeInt(1)
            parcel.writeInt(propertyFee)
        } else {
            parcel.writeInt(0)
        }
        val propertyId = propertyId
        if (propertyId != null) {
            parcel.writeInt(1)
            parcel.writeInt(propertyId)
        } else {
            parcel.writeInt(0)
        }
        val roomNumber = roomNumber
        if (roomNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(roomNumber)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(unit)
        parcel.writeString(userId)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RowX> {
        override fun createFromParcel(parcel: Parcel): RowX {
            // Arguments are positional and mirror the write order. For example, a null createTime
            // writes flag 0, readLong is skipped, and the next read is houseHolder's string.
            return RowX(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The array starts with every slot set to null.
         */
        override fun newArray(size: Int): Array<RowX?> {
            return arrayOfNulls(size)
        }
    }
}
