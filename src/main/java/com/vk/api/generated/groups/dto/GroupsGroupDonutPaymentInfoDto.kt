/*
 * Holds a group's donation payment state, which Gson fills from the JSON keys named in the
 * SerializedName annotations, and copies it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. status comes first, and each optional
 * field after it sits behind an int flag. The nested status enum, the forbidden-reason object and
 * the method-info object each write their own fields inline in the same stream.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.donut.dto.DonutSubscriptionMethodInfoDto

data class GroupsGroupDonutPaymentInfoDto(
  @SerializedName("status")
  val status: StatusDto,
  @SerializedName("forbidden_reason")
  val forbiddenReason: GroupsGroupDonutPaymentInfoForbiddenReasonDto? = null,
  @SerializedName("max_price")
  val maxPrice: Int? = null,
  @SerializedName("price_for_user")
  val priceForUser: Int? = null,
  @SerializedName("next_payment_date")
  val nextPaymentDate: Int? = null,
  @SerializedName("min_price")
  val minPrice: Int? = null,
  @SerializedName("current_period")
  val currentPeriod: Int? = null,
  @SerializedName("is_year_subscription_available")
  val isYearSubscriptionAvailable: Boolean? = null,
  @SerializedName("is_powered_by_boosty")
  val isPoweredByBoosty: Boolean? = null,
  @SerializedName("is_trial_subscription_available")
  val isTrialSubscriptionAvailable: Boolean? = null,
  @SerializedName("change_amount_preset_prices")
  val changeAmountPresetPrices: List<Int>? = null,
  @SerializedName("subscription_method_info")
  val subscriptionMethodInfo: DonutSubscriptionMethodInfoDto? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // status is non-null, so it is written with no flag. The enum writes its name string, which is
    // why createFromParcel reads it first through StatusDto.CREATOR.
    status.writeToParcel(parcel, flags)
    if (forbiddenReason == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The nested object writes its fields inline rather than through writeParcelable, so no
      // class name is stored. The reader must call that type's CREATOR directly at the same
      // position.
      forbiddenReason.writeToParcel(parcel, flags)
    }
    if (maxPrice == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(maxPrice)
    }
    if (priceForUser == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(priceForUser)
    }
    if (nextPaymentDate == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(nextPaymentDate)
    }
    if (minPrice == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(minPrice)
    }
    if (currentPeriod == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(currentPeriod)
    }
    if (isYearSubscriptionAvailable == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // A Boolean takes two ints, the flag and then 1 or 0. For example, false writes 1,0, true
      // writes 1,1 and null writes only 0.
      parcel.writeInt(if (isYearSubscriptionAvailable) 1 else 0)
    }
    if (isPoweredByBoosty == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isPoweredByBoosty) 1 else 0)
    }
    if (isTrialSubscriptionAvailable == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isTrialSubscriptionAvailable) 1 else 0)
    }
    if (changeAmountPresetPrices == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The list is written as flag, size, then each element. For example, [100, 200] writes
      // 1,2,100,200. An empty list writes 1,0 and reads back as an empty list, not as null.
      parcel.writeInt(changeAmountPresetPrices.size)
      for (price in changeAmountPresetPrices) {
        parcel.writeInt(price)
      }
    }
    if (subscriptionMethodInfo == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      subscriptionMethodInfo.writeToParcel(parcel, flags)
    }
  }

  enum class StatusDto(
    val value: String
  ) : Parcelable {
    @SerializedName("can_subscribe")
    CAN_SUBSCRIBE("can_subscribe"),
    @SerializedName("can_resubscribe")
    CAN_RESUBSCRIBE("can_resubscribe"),
    @SerializedName("can_change_amount")
    CAN_CHANGE_AMOUNT("can_change_amount"),
    @SerializedName("forbidden")
    FORBIDDEN("forbidden");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // This writes the constant name, such as CAN_SUBSCRIBE, not the value string, because
      // valueOf on the read side matches names. Renaming a constant changes what can be read back.
      parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<StatusDto> {
      /**
       * A null string fails at the !! with a NullPointerException. An unknown name makes valueOf
       * throw IllegalArgumentException.
       */
      override fun createFromParcel(parcel: Parcel): StatusDto = valueOf(parcel.readString()!!)

      override fun newArray(size: Int): Array<StatusDto?> = arrayOfNulls(size)
    }
  }

  companion object CREATOR : Parcelable.Creator<GroupsGroupDonutPaymentInfoDto> {
    /**
     * Each readInt takes the next int in the stream. Named arguments are evaluated in source
     * order, so this order must match writeToParcel exactly, or every later field shifts.
     */
    override fun createFromParcel(parcel: Parcel): GroupsGroupDonutPaymentInfoDto = with(parcel) {
      GroupsGroupDonutPaymentInfoDto(
        status = StatusDto.CREATOR.createFromParcel(parcel),
        forbiddenReason = if (readInt() == 0) null else GroupsGroupDonutPaymentInfoForbiddenReasonDto.CREATOR.createFromParcel(parcel),
        maxPrice = if (readInt() == 0) null else readInt(),
        priceForUser = if (readInt() == 0) null else readInt(),
        nextPaymentDate = if (readInt() == 0) null else readInt(),
        minPrice = if (readInt() == 0) null else readInt(),
        currentPeriod = if (readInt() == 0) null else readInt(),
        isYearSubscriptionAvailable = if (readInt() == 0) null else readInt() != 0,
        isPoweredByBoosty = if (readInt() == 0) null else readInt() != 0,
        isTrialSubscriptionAvailable = if (readInt() == 0) null else readInt() != 0,
        changeAmountPresetPrices = if (readInt() == 0) null else {
          val count = readInt()
          ArrayList<Int>(count).apply {
            repeat(count) { add(readInt()) }
          }
        },
        subscriptionMethodInfo = if (readInt() == 0) null else DonutSubscriptionMethodInfoDto.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<GroupsGroupDonutPaymentInfoDto?> = arrayOfNulls(size)
  }
}
