/*
 * Factory returning an EcosystemService backed by the interface's default methods.
 */
@file:JvmName("EcosystemServiceKt")

package com.vk.superapp.api.generated.ecosystem

fun EcosystemService(): EcosystemService = object : EcosystemService {}
