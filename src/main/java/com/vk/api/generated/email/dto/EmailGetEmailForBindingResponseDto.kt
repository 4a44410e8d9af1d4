/*
 * Carries an email address with web and mobile links for email binding, parsed by Gson through the
 * serialized names and passed between Android components as a Parcelable. The three nullable
 * strings are written one after another and read back in the same order. No presence markers are
 * needed, because writeString and readString carry null themselves.
 */
package com.vk.api.generated.email.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param email - email
 * @param webLink - ссылка для веб-версии
 * @param mobileLink - ссылка для мобильной версии
 */
data class EmailGetEmailForBindingResponseDto(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("web_link")
    val webLink: String? = null,
    @SerializedName("mobile_link")
    val mobileLink: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(email)
        writeString(webLink)
        writeString(mobileLink)
    }

    class Creator : Parcelable.Creator<EmailGetEmailForBindingResponseDto> {
        override fun createFromParcel(parcel: Parcel): EmailGetEmailForBindingResponseDto = with(parcel) {
            // Reads email, webLink and mobileLink in the order writeToParcel wrote them.
            EmailGetEmailForBindingResponseDto(
                email = readString(),
                webLink = readString(),
                mobileLink = readString(),
            )
        }

        override fun newArray(size: Int): Array<EmailGetEmailForBindingResponseDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailGetEmailForBindingResponseDto> = Creator()
    }
}
