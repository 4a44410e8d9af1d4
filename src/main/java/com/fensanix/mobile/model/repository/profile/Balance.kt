/*
 * An amount paired with its currency string, filled from telephony data.
 */
package com.fensanix.mobile.model.repository.profile

data class Balance(val value: Double, val currency: String)
