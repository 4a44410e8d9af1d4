/*
 * Keyed counterpart of the deferred proxy factory, built from a provider lambda.
 */
package com.vk.di.context.configuraton

import com.vk.di.ComponentKey
import com.vk.di.component.WithKeyOnlyDiComponent
import com.vk.di.component.factory.DiComponentProvider
import com.vk.di.component.factory.DiComponentWithKeyFactory

internal class ProxyDiComponentWithKeyFactory<C : WithKeyOnlyDiComponent, K : ComponentKey<C>>(
    private val factoryProvider: () -> DiComponentWithKeyFactory<C, K>,
) : DiComponentWithKeyFactory<C, K> {

    override fun createComponent(
        provider: DiComponentProvider,
        componentKey: K,
    ): C {
        // The lambda runs on every call and its result is not kept, so a lambda that builds a new
        // factory builds one per created component.
        return factoryProvider().createComponent(provider, componentKey)
    }
}
