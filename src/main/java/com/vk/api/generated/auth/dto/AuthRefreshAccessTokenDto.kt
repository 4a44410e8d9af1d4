/*
 * Holds a token string and its expires_in lifetime mapped from JSON by Gson, and carries them
 * across Android Parcels as a string followed by an int, read back by Creator in that order.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthRefreshAccessTokenDto(
    @SerializedName("token") val token: String,
    @SerializedName("expires_in") val expiresIn: Int
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeInt(expiresIn)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AuthRefreshAccessTokenDto> {
        override fun createFromParcel(parcel: Parcel): AuthRefreshAccessTokenDto {
            // There are no presence flags, because both fields are non-null; readString()!! throws
            // if the parcel holds a null string where the token belongs.
            return AuthRefreshAccessTokenDto(
                token = parcel.readString()!!,
                expiresIn = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AuthRefreshAccessTokenDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthRefreshAccessTokenDto> = Creator()
    }
}
