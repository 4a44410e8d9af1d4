/*
 * Carries five string values together; only permissions may be null.
 */
package com.vk.superapp.api.dto.auth

data class VkEsiaSignature(
    val timestamp: String,
    val scope: String,
    val state: String,
    val secret: String,
    val permissions: String?
)
