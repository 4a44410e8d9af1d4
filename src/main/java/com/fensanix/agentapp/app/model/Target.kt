/*
 * Sealed set of delivery targets. Each carries a channel_type string that Gson reads and writes
 * under that key, and SMS and WhatsApp targets also carry a widget id and a phone number.
 */
package com.fensanix.agentapp.app.model

import com.google.gson.annotations.SerializedName

sealed class Target {
  data class EmailTarget(
    @SerializedName("channel_type")
    val channelType: String = "email"
  ) : Target()

  /**
   * SMSTarget and WhatsAppTarget have identical fields and differ only in their default
   * channel_type value.
   */
  data class SMSTarget(
    @SerializedName("channel_type")
    val channelType: String = "sms",
    @SerializedName("widget_id")
    val widgetId: Long,
    @SerializedName("phone")
    val phone: String
  ) : Target()

  data class WhatsAppTarget(
    @SerializedName("channel_type")
    val channelType: String = "whatsapp",
    @SerializedName("widget_id")
    val widgetId: Long,
    @SerializedName("phone")
    val phone: String
  ) : Target()

  data class WidgetTarget(
    @SerializedName("channel_type")
    val channelType: String = "widget"
  ) : Target()
}
