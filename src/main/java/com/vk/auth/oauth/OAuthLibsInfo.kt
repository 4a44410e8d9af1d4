/*
 * Maps each OAuth service to the class names of its optional provider, verification and custom
 * view implementations, and checks which are present by loading those classes by name at runtime.
 * A service counts as available only when Class.forName succeeds. Any failure, including a missing
 * class, just marks it absent. The checks load the class again on every call; nothing is cached.
 */
package com.vk.auth.oauth

internal object OAuthLibsInfo {

    val SERVICE_CLASS_NAMES: Map<VkOAuthService, String> = mapOf(
        VkOAuthService.MAILRU to "com.vk.oauth.mail.VkMailOAuthProvider",
        VkOAuthService.OK to "com.vk.oauth.ok.VkOkOAuthProvider",
        VkOAuthService.ESIA to "com.vk.oauth.esia.VkEsiaOAuthProvider",
        VkOAuthService.FAKE_VK to "com.vk.auth.self.ui.VkFullscreenSelfLoginView",
        VkOAuthService.SBER to "com.vk.oauth.sber.VkSberOAuthProvider",
        VkOAuthService.YANDEX to "com.vk.oauth.yandex.VkYandexOAuthProvider",
        VkOAuthService.TINKOFF to "com.vk.oauth.tinkoff.VkTinkoffOAuthProvider",
        VkOAuthService.GOOGLE to "com.vk.oauth.google.VkGoogleOAuthProvider",
        VkOAuthService.VK to "com.vk.auth.oauth.vk.VkExternalOAuthProvider",
        VkOAuthService.PASSKEY to "com.vk.auth.oauth.passkey.VkPasskeyOAuthProvider"
    )

    val VERIFICATION_CLASS_NAME: Map<VkOAuthService, String> = mapOf(
        VkOAuthService.ESIA to "com.vk.oauth.esia.VkEsiaOAuthProvider",
        VkOAuthService.TINKOFF to "com.vk.oauth.tinkoff.verification.VkTinkoffVerificationProvider",
        VkOAuthService.SBER to "com.vk.oauth.sber.verification.VkSberVerificationProvider",
        VkOAuthService.ALFA to "com.vk.oauth.alfa.verification.VkAlfaOAuthProvider"
    )

    val CUSTOM_OAUTH_VIEW_PROVIDER_CLASS_NAME: Map<VkOAuthService, String> = mapOf(
        VkOAuthService.SBER to "com.vk.oauth.sber.oauth.SberViewProvider",
        VkOAuthService.TINKOFF to "com.vk.oauth.tinkoff.oauth.TinkoffViewProvider"
    )

    /**
     * Walks SERVICE_CLASS_NAMES in insertion order and returns the services whose provider class
     * loads, in that order; for example, if only the OK and VK classes are on the classpath, the
     * result is [OK, VK]. forEach returns Unit, so run only serves to return the collected keys.
     */
    fun getOAuthDependencies(): List<VkOAuthService> {
        val toIterate = mutableMapOf<VkOAuthService, String>()
        return SERVICE_CLASS_NAMES.forEach { entry ->
            val result = runCatching {
                Class.forName(entry.value)
            }

            if (result.isSuccess) {
                toIterate[entry.key] = entry.value
            }
        }.run {
            toIterate.keys.toList()
        }
    }

    fun isDependencyAdded(service: VkOAuthService): Boolean {
        return SERVICE_CLASS_NAMES[service]?.let {
            runCatching { Class.forName(it) }.isSuccess
        } ?: false
    }

    /**
     * Consults only VERIFICATION_CLASS_NAME, so a service missing from that map, such as VK,
     * returns false without trying to load anything.
     */
    fun verificationFlowSupport(service: VkOAuthService): Boolean {
        return VERIFICATION_CLASS_NAME[service]?.let { className ->
            runCatching { Class.forName(className) }.isSuccess
        } ?: false
    }
}
