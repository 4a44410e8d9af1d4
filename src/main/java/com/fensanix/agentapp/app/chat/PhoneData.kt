/*
 * Holds a phone's formatted text, source and widget id, and extracts the formatted strings in
 * order.
 */
@file:JvmName("PhoneDataKt")

package com.fensanix.agentapp.app.chat

data class PhoneData(val formattedPhone: String, val source: String, val widgetId: String)

fun getFormattedPhones(phonesData: List<PhoneData>): List<String> = phonesData.map { it.formattedPhone }
