/*
 * Describes one failed entry by its index; description defaults to null.
 */
package com.vk.superapp.api.dto.auth.serviceauthmulti

data class AuthSilentTokenIndexedErrorModel(
    val index: Int,
    val description: String? = null
)
