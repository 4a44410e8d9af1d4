/*
 * Biometric success callback for SECURE_TOKEN_REQUEST_ACCESS that replies with the generic success
 * data from BaseWebBridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import androidx.biometric.BiometricPrompt
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.BaseWebBridge

internal class SecureTokenAccessGrantedAction(
    private val delegate: JsVkPayDelegate
) : (BiometricPrompt.AuthenticationResult) -> Unit {

    /**
     * The AuthenticationResult is not read; the reply depends only on this callback having run.
     */
    override fun invoke(it: BiometricPrompt.AuthenticationResult) {
        delegate.bridge.sendEventSuccess(JsApiMethodType.SECURE_TOKEN_REQUEST_ACCESS, BaseWebBridge.createSuccessData())
    }
}
