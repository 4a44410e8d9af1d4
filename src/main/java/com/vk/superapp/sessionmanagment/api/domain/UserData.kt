/*
 * Holds the signed-in user's profile and converts it to and from org.json. Absent or empty text
 * fields map to null, so both directions agree on what no value means. Only userId and profileType
 * are required, and getFullName builds a display name from whichever name parts are present.
 */
package com.vk.superapp.sessionmanagment.api.domain

import com.vk.api.sdk.auth.AccountProfileType
import com.vk.dto.common.id.UserId
import com.vk.superapp.sessionmanagment.api.domain.utils.emptyToNull
import org.json.JSONObject

data class UserData(
    val userId: UserId,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val avatar: String? = null,
    val profileType: AccountProfileType
) {
    constructor(userId: UserId, profileType: AccountProfileType) : this(
        userId = userId,
        firstName = null,
        lastName = null,
        email = null,
        phone = null,
        avatar = null,
        profileType = profileType
    )

    /**
     * A missing userId falls back to UserId.DEFAULT, and a profileType that
     * AccountProfileType.from cannot read falls back to NORMAL. optString yields empty strings for
     * absent keys, which is why each text field goes through emptyToNull.
     */
    constructor(json: JSONObject) : this(
        userId = UserId(json.optLong("userId", UserId.DEFAULT.value)),
        firstName = json.optString("firstName").emptyToNull(),
        lastName = json.optString("lastName").emptyToNull(),
        email = json.optString("email").emptyToNull(),
        phone = json.optString("phone").emptyToNull(),
        avatar = json.optString("avatar").emptyToNull(),
        profileType = AccountProfileType.from(json.optJSONObject("profileType")) ?: AccountProfileType.NORMAL,
    )

    /**
     * Blank parts are skipped: Ann and Lee give "Ann Lee", a blank first name gives "Lee", and
     * both blank give null.
     */
    fun getFullName(): String? = when {
        !lastName.isNullOrBlank() -> {
            if (firstName.isNullOrBlank()) lastName else "$firstName $lastName"
        }
        !firstName.isNullOrBlank() -> {
            firstName
        }
        else -> null
    }

    fun toJsonObject(): JSONObject = JSONObject()
        .put("userId", userId.value)
        .put("firstName", firstName)
        .put("lastName", lastName)
        .put("email", email)
        .put("phone", phone)
        .put("avatar", avatar)
        .put("profileType", profileType.toJsonObject())

    companion object {
        val EMPTY = UserData(UserId.DEFAULT, AccountProfileType.NORMAL)
    }
}
