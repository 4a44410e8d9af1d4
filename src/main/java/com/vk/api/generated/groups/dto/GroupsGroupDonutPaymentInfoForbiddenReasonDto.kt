/*
 * Carries optional title, description and back-button texts, used as the forbidden reason in the
 * payment info. It parcels the three strings in a fixed order.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GroupsGroupDonutPaymentInfoForbiddenReasonDto(
  @SerializedName("title")
  val title: String? = null,
  @SerializedName("description")
  val description: String? = null,
  @SerializedName("back_button")
  val backButton: String? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // writeString accepts null and readString returns it, so these strings need no presence flags.
    // The three reads in createFromParcel must follow this same order.
    parcel.writeString(title)
    parcel.writeString(description)
    parcel.writeString(backButton)
  }

  companion object CREATOR : Parcelable.Creator<GroupsGroupDonutPaymentInfoForbiddenReasonDto> {
    override fun createFromParcel(parcel: Parcel): GroupsGroupDonutPaymentInfoForbiddenReasonDto = with(parcel) {
      GroupsGroupDonutPaymentInfoForbiddenReasonDto(
        title = readString(),
        description = readString(),
        backButton = readString()
      )
    }

    override fun newArray(size: Int): Array<GroupsGroupDonutPaymentInfoForbiddenReasonDto?> = arrayOfNulls(size)
  }
}
