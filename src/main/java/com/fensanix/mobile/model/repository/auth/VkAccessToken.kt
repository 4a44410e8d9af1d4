/*
 * Models a Vk access token as unknown, obtained with its string, or failed.
 */
package com.fensanix.mobile.model.repository.auth

sealed interface VkAccessToken {

    object Unknown : VkAccessToken

    data class Success(val token: String) : VkAccessToken

    object Error : VkAccessToken
}
