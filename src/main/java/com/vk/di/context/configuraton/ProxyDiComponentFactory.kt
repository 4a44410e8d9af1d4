/*
 * Defers getting the real factory: each createComponent call invokes the provider lambda anew and
 * delegates to the factory it returns.
 */
package com.vk.di.context.configuraton

import com.vk.di.component.DiComponent
import com.vk.di.component.factory.DiComponentFactory
import com.vk.di.component.factory.DiComponentProvider

internal class ProxyDiComponentFactory<A : DiComponent>(
    private val factoryProvider: () -> DiComponentFactory<A>,
) : DiComponentFactory<A> {

    override fun createComponent(provider: DiComponentProvider): A {
        return factoryProvider().createComponent(provider)
    }
}
