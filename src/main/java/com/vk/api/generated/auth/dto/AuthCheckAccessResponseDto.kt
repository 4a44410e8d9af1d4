/*
 * Wraps the single required token string from an access check, filled from the JSON key "token"
 * and written to a Parcel as one string.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthCheckAccessResponseDto(
    @SerializedName("token")
    val token: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AuthCheckAccessResponseDto> {
        /**
         * A null token in the parcel throws KotlinNullPointerException, so a created instance
         * always has a non-null token.
         */
        override fun createFromParcel(parcel: Parcel): AuthCheckAccessResponseDto = AuthCheckAccessResponseDto(
            parcel.readString() ?: throw kotlin.KotlinNullPointerException()
        )

        override fun newArray(size: Int): Array<AuthCheckAccessResponseDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthCheckAccessResponseDto> = Creator()
    }
}
