/*
 * Biometric success callback for SECURE_TOKEN_GET that replies with the stored VkPay auth token
 * inside a JSON object.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import androidx.biometric.BiometricPrompt
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.vkpay.VkPayTokenStorage
import org.json.JSONObject

internal class SecureTokenSuccessAction(
    private val delegate: JsVkPayDelegate
) : (BiometricPrompt.AuthenticationResult) -> Unit {

    override fun invoke(it: BiometricPrompt.AuthenticationResult) {
        val json = JSONObject().apply {
            // When no token is stored, JSONObject.NULL keeps the key present, because put with a
            // plain null would remove it. The payload is then {"token": null}.
            put("token", VkPayTokenStorage.getAuthToken() ?: JSONObject.NULL)
        }
        delegate.bridge.sendEventSuccess(JsApiMethodType.SECURE_TOKEN_GET, json)
    }
}
