/*
 * Holds two licence flags; each is false unless given at construction.
 */
package com.fensanix.mobile.model.repository

data class LicencesState(
    val videoCalls: Boolean = false,
    val telephony: Boolean = false
)
