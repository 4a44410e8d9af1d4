@file:JvmName("PhoneDataKt")

package com.fensanix.agentapp.app.chat

/**
 * Keeps the input order and size; an empty list gives an empty list.
 */
fun getFormattedPhones(phonesData: List<PhoneData>): List<String> = phonesData.map { it.formattedPhone }
