/*
 * Holds a token, its expires_in lifetime and a uuid mapped from JSON by Gson, and carries them
 * across Android Parcels. writeToParcel writes string, int, string, and Creator reads them back in
 * that order.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthRefreshSilentTokenDto(
    @SerializedName("token") val token: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("uuid") val uuid: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeInt(expiresIn)
        out.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AuthRefreshSilentTokenDto> {
        override fun createFromParcel(parcel: Parcel): AuthRefreshSilentTokenDto {
            // Both strings are non-null, so each readString()!! throws if the parcel holds null in
            // that slot; swapping token and uuid on one side only would silently exchange their
            // values.
            return AuthRefreshSilentTokenDto(
                token = parcel.readString()!!,
                expiresIn = parcel.readInt(),
                uuid = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AuthRefreshSilentTokenDto?> =
                arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthRefreshSilentTokenDto> = Creator()
    }
}
