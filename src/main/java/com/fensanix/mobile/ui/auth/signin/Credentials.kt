/*
 * Pairs a login with a secret, as returned by the sign-in and recovery contracts.
 */
package com.fensanix.mobile.ui.auth.signin

data class Credentials(val login: String, val secret: String)
