/*
 * Carries ban details (member name, message and access token), all required, filled from JSON by
 * Gson and written to a Parcel in the fixed order memberName, message, accessToken that Creator
 * reads back.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthBanInfoDto(
    @SerializedName("member_name")
    val memberName: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("access_token")
    val accessToken: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberName)
        parcel.writeString(message)
        parcel.writeString(accessToken)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AuthBanInfoDto> {
        /**
         * A null string from the parcel throws KotlinNullPointerException rather than building an
         * object with a missing required field.
         */
        override fun createFromParcel(parcel: Parcel): AuthBanInfoDto = AuthBanInfoDto(
            parcel.readString() ?: throw kotlin.KotlinNullPointerException(),
            parcel.readString() ?: throw kotlin.KotlinNullPointerException(),
            parcel.readString() ?: throw kotlin.KotlinNullPointerException()
        )

        override fun newArray(size: Int): Array<AuthBanInfoDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthBanInfoDto> = Creator()
    }
}
