/*
 * Models a JSON response with an optional profile, auth info, a list of indexed errors and a
 * status, mapped by Gson through the serialized names, and carries it across Android Parcels.
 * writeToParcel writes the four fields in a fixed order, and the nested Creator reads them back in
 * that same order, so any change to one side must be mirrored on the other. Nested objects and the
 * status enum write and read their own payloads through their own writeToParcel and CREATOR.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthProcessAuthCodeResponseDto(
    @SerializedName("profile") val profile: AuthCodeAuthUserDto? = null,
    @SerializedName("auth_info") val authInfo: AuthCodeAuthInfoDto? = null,
    @SerializedName("errors") val errors: List<AuthIndexedErrorDto>? = null,
    @SerializedName("status") val status: StatusDto? = null
) : Parcelable {
    // Each nullable field is preceded by a presence flag: 0 for null, 1 otherwise.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (profile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            profile.writeToParcel(out, flags)
        }
        if (authInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            authInfo.writeToParcel(out, flags)
        }
        if (errors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The list is written as a count followed by each element, so the reader knows how
            // many to loop over; two errors produce flag 1, count 2, then two element payloads.
            out.writeInt(errors.size)
            errors.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must consume flags and payloads in the order writeToParcel wrote them (profile,
     * authInfo, errors, status), or every later read is misaligned.
     */
    class Creator : Parcelable.Creator<AuthProcessAuthCodeResponseDto> {
        override fun createFromParcel(parcel: Parcel): AuthProcessAuthCodeResponseDto {
            return AuthProcessAuthCodeResponseDto(
                profile = if (parcel.readInt() == 0) {
                    null
                } else {
                    AuthCodeAuthUserDto.CREATOR.createFromParcel(parcel)
                },
                authInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    AuthCodeAuthInfoDto.CREATOR.createFromParcel(parcel)
                },
                errors = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val arrayList = ArrayList<AuthIndexedErrorDto>(size)
                    var i = 0
                    // A count of 0 ends the loop at once and yields an empty list, which differs
                    // from the null produced by a 0 presence flag.
                    while (i != size) {
                        arrayList.add(AuthIndexedErrorDto.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    arrayList
                },
                status = if (parcel.readInt() == 0) {
                    null
                } else {
                    StatusDto.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<AuthProcessAuthCodeResponseDto?> =
                arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthProcessAuthCodeResponseDto> = Creator()
    }

    /**
     * Gson maps the JSON value 1 to SUCCESS through the serialized name; the numeric value itself
     * is not used by parcelling.
     */
    enum class StatusDto(val value: Int) : Parcelable {
        @SerializedName("1")
        SUCCESS(1);

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The constant name, not its value, goes into the parcel, and Creator rebuilds it with
         * valueOf, which throws on an unknown name.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class Creator : Parcelable.Creator<StatusDto> {
            override fun createFromParcel(parcel: Parcel): StatusDto {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<StatusDto?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StatusDto> = Creator()
        }
    }
}
