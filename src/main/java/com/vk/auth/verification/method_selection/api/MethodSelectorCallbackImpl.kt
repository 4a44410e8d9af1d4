/*
 * Adapts two plain lambdas to the MethodSelectorCallback interface, forwarding each interface call
 * straight to its matching function.
 */
package com.vk.auth.verification.method_selection.api

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

/**
 * Both lambdas default to empty no-ops, so a caller can pass only the handler it cares about.
 */
class MethodSelectorCallbackImpl(
    private val onVerificationTypeClick: (VerificationMethodTypes) -> Unit = {},
    private val onRestoreAccessClick: () -> Unit = {}
) : MethodSelectorCallback {

    override fun onRestoreClick() = onRestoreAccessClick.invoke()

    override fun onTypeClick(type: VerificationMethodTypes) = onVerificationTypeClick.invoke(type)
}
