/*
 * Defines how callers obtain a verification dialog from an isVkIdFlow flag and a service string.
 * STUB ignores both arguments and returns an empty anonymous subclass.
 */
package com.vk.superapp.verification.account

interface VkVerificationAccountFragmentFactory {

    /**
     * Creates a [VkVerificationAccountFragment].
     */
    fun create(isVkIdFlow: Boolean, service: String): VkVerificationAccountFragment

    companion object {
        /**
         * Returns a stub VkVerificationAccountFragmentFactory implementation.
         */
        val STUB = object : VkVerificationAccountFragmentFactory {
            override fun create(isVkIdFlow: Boolean, service: String): VkVerificationAccountFragment {
                // A new instance is created on every call.
                return object : VkVerificationAccountFragment() {}
            }
        }
    }
}
