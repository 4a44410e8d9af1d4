/*
 * Pairs optional service credentials with a delay; null credentials mean the response had no
 * tokenInfo.
 */
package com.vk.superapp.api.dto.auth.autologin

import com.vk.superapp.api.dto.auth.VkAuthServiceCredentials

internal data class VkAuthAutologinCredentials(
    val tokenInfo: VkAuthServiceCredentials?,
    val autologinDelay: Long
)
