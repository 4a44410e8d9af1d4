/*
 * Immutable holder for the sid, the login and an optional, nullable preselected verification
 * method type, used as input to method selection.
 */
package com.vk.auth.verification.method_selection.api

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

class MethodSelectorAdditionalData(
    val sid: String,
    val login: String,
    val selectedType: VerificationMethodTypes?
)
