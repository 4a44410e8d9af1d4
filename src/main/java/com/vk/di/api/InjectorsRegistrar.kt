/*
 * Fluent helper: register evaluates reg against the provider and initializes the injector with the
 * result and that same provider.
 */
package com.vk.di.api

public class InjectorsRegistrar<Provider : ComponentConsumerHolder> internal constructor(
    private val provider: Provider
) {
    public fun <D : InjectorDelegate> register(
        injector: Injector<D>,
        reg: Provider.() -> D,
    ): InjectorsRegistrar<Provider> = apply {
        injector.init(reg(provider), provider)
    }
}
