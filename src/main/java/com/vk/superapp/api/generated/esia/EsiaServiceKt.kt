package com.vk.superapp.api.generated.esia

/**
 * Build new instance of [EsiaService]
 */
public fun EsiaService(): EsiaService = object : EsiaService {
}
