/*
 * Holds one address record with every field nullable and makes it Parcelable, so it can be written
 * into an Android Parcel and rebuilt from one. writeToParcel writes the fields in a fixed order.
 * CREATOR.createFromParcel reads them back in that same order, so the two lists must always change
 * together.
 */
package com.melnoro.jiayibao.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 收货地址
 */
data class Address(
    var address: String? = null,
    var addressDetail: String? = null,
    var createdStamp: Long? = null,
    var defaults: Int? = null,
    var id: String? = null,
    var isDelete: Int? = null,
    var lastUpdatedStamp: Long? = null,
    var name: String? = null,
    var phone: String? = null,
    var userId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(addressDetail)
        // Nullable numbers get an Int presence flag because Parcel primitives cannot hold null.
        // The flag is 1 followed by the value, or a lone 0; for example, a null createdStamp
        // writes only 0. Strings need no flag because writeString accepts null.
        createdStamp?.apply {
            parcel.writeInt(1)
            parcel.writeLong(this)
        } ?: parcel.writeInt(0)
        defaults?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)
        // id sits between defaults and isDelete both here and in createFromParcel; moving it on
        // one side only would misread every later field.
        parcel.writeString(id)
        isDelete?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)
        lastUpdatedStamp?.apply {
            parcel.writeInt(1)
            parcel.writeLong(this)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(userId)
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        /**
         * A nonzero flag means a value follows and is read next; a zero flag yields null without
         * reading anything more for that field.
         */
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
