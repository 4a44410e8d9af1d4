/*
 * Immutable snapshot of the sign-in screen: progress and success flags, the entered credentials,
 * dev-mode settings, sign-in provider availability, an error text and multi-factor session data.
 * Every field has a default, so an empty instance is a valid starting state.
 */
package com.fensanix.mobile.ui.auth.signin

import com.fensanix.mobile.support.extensions.obfuscate
import com.fensanix.mobile.support.resources.TextResource

data class SignInState(
        val success: Boolean = false,
        val inProgress: Boolean = false,

        val version: String = "",

        val isDev: Boolean = false,
        val devPrefix: String = "",

        val login: String = "",
        val password: String = "",
        val type: String = "",

        val sberAvailable: Boolean = false,
        val googleAvailable: Boolean = false,

        val error: TextResource = TextResource.empty(),

        val mfaRequired: Boolean = false,

        val sessionId: String = "",

        )
{
    override fun toString(): String =
            "SignInState(" +
            "success=$success," +
            "inProgress=$inProgress," +
            "version='$version'," +
            "isDev=$isDev," +
            "devPrefix='$devPrefix'," +
            "login='$login'," +
            "password='${password.obfuscate()}'," +
            "type=$type," +
            "error=$error," +
            "mfaRequired=$mfaRequired," +
            "sessionId=$sessionId" +
            ")"
}
