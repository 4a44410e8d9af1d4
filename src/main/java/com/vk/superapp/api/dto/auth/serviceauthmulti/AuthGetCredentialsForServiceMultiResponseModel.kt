/*
 * Holds the mapped success tokens and indexed errors of one multi-service response.
 */
package com.vk.superapp.api.dto.auth.serviceauthmulti

data class AuthGetCredentialsForServiceMultiResponseModel(
    val success: List<AuthSilentTokenIndexedModel>,
    val errors: List<AuthSilentTokenIndexedErrorModel>
)
