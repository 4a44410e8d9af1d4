/*
 * Turns one additional personality from an exchange-login response into a non-primary store entry
 * with its id, name, avatar and exchange token, using the normal profile type when the code
 * matches no known type.
 */
package com.vk.auth

import com.vk.api.sdk.auth.AccountProfileType
import com.vk.auth.main.UsersStore.UserEntry
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData

internal object AdditionalUserMapper : Function1<VkAuthExchangeLoginData.AdditionalPersonalityData, UserEntry> {

    override fun invoke(it: VkAuthExchangeLoginData.AdditionalPersonalityData): UserEntry {
        return UserEntry(
            userId = it.userId,
            firstName = it.name,
            avatar = it.avatar,
            exchangeToken = it.exchangeToken,
            isPrimaryProfile = false,
            profileType = AccountProfileType.findByCode(
                it.profileType.code
            ) ?: AccountProfileType.NORMAL
        )
    }
}
