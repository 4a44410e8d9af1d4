/*
 * Tags registration statistics with which verification factor, first or second, is involved,
 * sending its number as a VERIFICATION_FACTOR_NUMBER field value.
 */
package com.vk.auth.verification.base.stats

import com.vk.stat.sak.scheme.SchemeStatSak

enum class VerificationStatFactor(val value: Int): StatRegistrationField {

    FIRST(1),
    SECOND(2);

    override fun toRegistrationField() = SchemeStatSak.RegistrationFieldItem(
        SchemeStatSak.RegistrationFieldItem.Name.VERIFICATION_FACTOR_NUMBER,
        "",
        "",
        value.toString()
    )
}
