package com.fensanix.agentapp.app.chat

/**
 * As a data class, equality and copy cover all three strings.
 */
data class PhoneData(val formattedPhone: String, val source: String, val widgetId: String)
