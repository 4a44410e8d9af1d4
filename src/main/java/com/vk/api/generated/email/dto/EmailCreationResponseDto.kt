/*
 * Holds the outcome of an email creation request, parsed by Gson through the serialized names and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the fields in one fixed order: status, username, reason, the marked reasonCode, then
 * suggestions.
 */
package com.vk.api.generated.email.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcelutils.ParcelWriter

/**
 * @param status - статус создания
 * @param username - username
 * @param reason - сообщение об ошибке
 * @param reasonCode - код ошибки
 * @param suggestions - предложения по usernames
 */
data class EmailCreationResponseDto(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("reason_code")
    val reasonCode: Int? = null,
    @SerializedName("suggestions")
    val suggestions: List<String>? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // True is stored as 1 and false as 0; reading treats any nonzero int as true.
        writeInt(if (status) 1 else 0)
        writeString(username)
        writeString(reason)
        // Nullable value is preceded by a presence marker: 0 for null, 1 otherwise
        if (reasonCode == null) writeInt(0) else ParcelWriter.writeWithFlag(this, 1, reasonCode)
        // A null list round-trips as null, since createStringArrayList returns null for it.
        writeStringList(suggestions)
    }

    class Creator : Parcelable.Creator<EmailCreationResponseDto> {
        override fun createFromParcel(parcel: Parcel): EmailCreationResponseDto = with(parcel) {
            // Arguments read in the order writeToParcel wrote them, so a change to one order
            // without the other shifts every later field.
            EmailCreationResponseDto(
                status = readInt() != 0,
                username = readString(),
                reason = readString(),
                reasonCode = if (readInt() == 0) null else readInt(),
                suggestions = createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<EmailCreationResponseDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailCreationResponseDto> = Creator()
    }
}
