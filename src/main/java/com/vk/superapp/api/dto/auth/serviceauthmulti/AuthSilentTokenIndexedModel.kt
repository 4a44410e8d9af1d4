/*
 * Pairs one mapped silent token with its index in the response.
 */
package com.vk.superapp.api.dto.auth.serviceauthmulti

data class AuthSilentTokenIndexedModel(
    val index: Int,
    val token: AuthSilentTokenModel
)
