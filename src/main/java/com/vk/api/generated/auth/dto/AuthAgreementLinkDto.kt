/*
 * Holds an agreement link's optional name and uri, filled from the JSON keys by Gson and passed
 * between Android components as a Parcelable; writeToParcel and Creator must use the same field
 * order, name then uri.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthAgreementLinkDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("uri")
    val uri: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(uri)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AuthAgreementLinkDto> {
        /**
         * Reads the strings back in written order; a null written for either field comes back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): AuthAgreementLinkDto = AuthAgreementLinkDto(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<AuthAgreementLinkDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthAgreementLinkDto> = Creator()
    }
}
