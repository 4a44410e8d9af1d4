/*
 * Converts the generated autologin response into internal autologin credentials, copying the
 * autologin delay unchanged.
 */
package com.vk.superapp.api.dto.auth.autologin

import com.vk.api.generated.auth.dto.AuthGetAutologinCredentialsResponseDto
import com.vk.superapp.api.dto.auth.VkAuthServiceCredentials

internal fun AuthGetAutologinCredentialsResponseDto.toDomainModel(): VkAuthAutologinCredentials {
    // A null tokenInfo yields null credentials. Otherwise a missing ttl or weight becomes 0, a
    // missing userHash becomes empty, and uuid is always null.
    val credentials = this.tokenInfo?.let { tokenInfoDto ->
        VkAuthServiceCredentials(
            token = tokenInfoDto.token,
            ttl = tokenInfoDto.ttl?.toLong() ?: 0,
            firstName = tokenInfoDto.firstName,
            lastName = tokenInfoDto.lastName,
            phone = tokenInfoDto.phone,
            photo50 = tokenInfoDto.photo50,
            photo200 = tokenInfoDto.photo200,
            photo100 = tokenInfoDto.photo100,
            uuid = null,
            weight = tokenInfoDto.weight?.toInt() ?: 0,
            userHash = tokenInfoDto.userHash.orEmpty(),
        )
    }
    // autologinDelay is passed through unchanged.
    return VkAuthAutologinCredentials(
        tokenInfo = credentials,
        autologinDelay = this.autologinDelay
    )
}
