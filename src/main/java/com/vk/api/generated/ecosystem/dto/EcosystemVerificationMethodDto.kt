package com.vk.api.generated.ecosystem.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcelutils.BooleanParcelWriter
import parcelutils.ParcelWriter

/**
 * @param name - вид верификации
 * @param priority - приоритет
 * @param timeout - таймаут
 * @param info - информация о способе верификации
 * @param canFallback - флаг того, что верификация этим методом может использоваться на фоллбеке
 */
data class EcosystemVerificationMethodDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("timeout")
    val timeout: Int? = null,
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("can_fallback")
    val canFallback: Boolean? = null,
) : Parcelable {
    override fun describeContents() = 0

    // Nullable values are preceded by a presence marker: 0 for null, 1 otherwise
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        if (priority == null) writeInt(0) else ParcelWriter.writeWithFlag(this, 1, priority)
        if (timeout == null) writeInt(0) else ParcelWriter.writeWithFlag(this, 1, timeout)
        writeString(info)
        if (canFallback == null) writeInt(0) else BooleanParcelWriter.writeWithFlag(this, 1, canFallback)
    }

    /**
     * Values must be read in exactly the order writeToParcel writes them. Moving a field on only
     * one side shifts every later read.
     */
    class Creator : Parcelable.Creator<EcosystemVerificationMethodDto> {
        override fun createFromParcel(parcel: Parcel): EcosystemVerificationMethodDto = with(parcel) {
            // A zero marker gives null and skips the value. Otherwise the next int is the value,
            // and for canFallback any nonzero int reads as true.
            EcosystemVerificationMethodDto(
                name = readString(),
                priority = if (readInt() == 0) null else readInt(),
                timeout = if (readInt() == 0) null else readInt(),
                info = readString(),
                canFallback = if (readInt() == 0) null else readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<EcosystemVerificationMethodDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcosystemVerificationMethodDto> = Creator()
    }
}
