/*
 * Holds settings parsed from JSON by Gson, where numeric fields act as flags that are on when
 * greater than zero. The nullable fields are read through helper methods that turn null into 0, so
 * a missing key reads as off.
 */
package com.fensanix.mobile.model.pojo.rmo

import com.google.gson.annotations.SerializedName

data class Misc(
  @SerializedName("billing_in_app") val billingInApp: Int,
  @SerializedName("currency") val currency: String,
  @SerializedName("disable_callbacks") val disableCallbacks: Int,
  @SerializedName("email_notification_unsubscribe") val emailNotificationUnsubscribe: Int,
  @SerializedName("enable_archive") val enableArchive: Int,
  @SerializedName("enable_autocharges") val enableAutocharges: Int,
  @SerializedName("enable_email_channel") val enableEmailChannel: Int,
  @SerializedName("enable_inbox_email_notifications") val enableInboxEmailNotifications: Int,
  @SerializedName("enable_multidevice_sessions") val enableMultideviceSessions: Int,
  @SerializedName("enable_multiple_recipients_email") val enableMultipleRecipientsEmail: Int,
  @SerializedName("enable_tinkoff") val enableTinkoff: Int,
  @SerializedName("license_limit") val licenseLimit: Int,
  @SerializedName("max_canned_phrases") val maxCannedPhrases: Int,
  @SerializedName("max_file_size") val maxFileSize: Int,
  @SerializedName("new_visitors_insight") val newVisitorsInsight: Int,
  @SerializedName("pricelist_id") val pricelistId: Int,
  @SerializedName("show_invoice_button") val showInvoiceButton: Int,
  @SerializedName("stop_visitors_insight") val stopVisitorsInsight: Int,
  @SerializedName("workplace_feature_price") val workplaceFeaturePrice: Int,
  @SerializedName("enable_reactions") val enable_reactions: Int?,
  @SerializedName("is_operator_model_enabled") val isOperatorModelEnabled: Int?,
  @SerializedName("enable_new_billing") val enableNewBilling: Int?,
  @SerializedName("enable_reminder_without_open_chat") val enableReminderWithoutOpenChat: Int?,
  @SerializedName("enable_show_clients") val enableShowClients: Int?,
  @SerializedName("disable_inapp_notifications_from_sdk") val disableInappNotificationsFromSdk: Int?,
) {
  // True only when both flags are present and positive; for example, enableNewBilling = 1 with
  // isOperatorModelEnabled = null gives 1 > 0 && 0 > 0, which is false.
  fun newBillingEnabled(): Boolean = (enableNewBilling ?: 0) > 0 && (isOperatorModelEnabled ?: 0) > 0

  // Null, 0 and negative values all give false, and any positive value gives true.
  fun reminderWithoutOpenChatEnabled(): Boolean = (enableReminderWithoutOpenChat ?: 0) > 0

  // Uses the same null-as-zero rule, applied to the enable_show_clients value.
  fun hasAccessToOthersChats() : Boolean = (enableShowClients ?: 0) > 0

  // Shares its name with the property. Kotlin allows this because the property is read through its
  // getter, while calling with parentheses picks this function.
  fun disableInappNotificationsFromSdk() : Boolean = (disableInappNotificationsFromSdk ?: 0) > 0
}
