package com.vk.superapp.api.generated.email

/**
 * Build new instance of [EmailService]
 */
public fun EmailService(): EmailService = object : EmailService {
}
