/*
 * Bank card record made Parcelable: writeToParcel writes its four nullable strings in constructor
 * order, and createFromParcel reads them back by position in that same order, so both lists must
 * change together.
 */
package com.melnoro.jiayibao.bean

import android.os.Parcel
import android.os.Parcelable

data class Bank(
    var bankCardNumber: String? = null,
    var bankId: String? = null,
    var openBank: String? = null,
    var realName: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankCardNumber)
        parcel.writeString(bankId)
        parcel.writeString(openBank)
        parcel.writeString(realName)
    }

    companion object CREATOR : Parcelable.Creator<Bank> {
        /**
         * There are no flags or keys, so each field depends only on its position; one missing or
         * extra read would shift every later value.
         */
        override fun createFromParcel(parcel: Parcel): Bank {
            return Bank(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }
}
