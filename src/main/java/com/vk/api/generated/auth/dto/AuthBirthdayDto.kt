/*
 * Holds a birthday's optional year, month and day from JSON and writes each to a Parcel as a flag
 * int followed, when present, by its value. writeToParcel and Creator must walk year, month and
 * day in the same order, because each flag decides whether the next int belongs to that field.
 */
package com.vk.api.generated.auth.dto

import helpers.ParcelWriter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthBirthdayDto(
    @SerializedName("year")
    val year: Int? = null,
    @SerializedName("month")
    val month: Int? = null,
    @SerializedName("day")
    val day: Int? = null
) : Parcelable {
    // Each value is preceded by a flag: 0 for null, 1 for a present value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (year == null) parcel.writeInt(0) else ParcelWriter.writeValue(parcel,1,year)
        if (month == null) parcel.writeInt(0) else ParcelWriter.writeValue(parcel,1,month)
        if (day == null) parcel.writeInt(0) else ParcelWriter.writeValue(parcel,1,day)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AuthBirthdayDto> {
        /**
         * Each argument reads a flag and reads a second int only when the flag is nonzero, so
         * parcel ints 1, 1990, 0, 0 yield year 1990 with month and day null.
         */
        override fun createFromParcel(parcel: Parcel): AuthBirthdayDto = AuthBirthdayDto(
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() }
        )

        override fun newArray(size: Int): Array<AuthBirthdayDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthBirthdayDto> = Creator()
    }
}
