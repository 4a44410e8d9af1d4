/*
 * Returns an AccountVerificationService that is backed only by the interface's default methods.
 */
package com.vk.superapp.api.generated.accountVerification

public fun AccountVerificationService(): AccountVerificationService = object :
        AccountVerificationService {}
