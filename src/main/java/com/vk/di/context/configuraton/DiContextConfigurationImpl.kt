/*
 * Registers factories by handing each one to a DiContextImpl, wrapped in
 * DiComponentFactoryWrapperImpl. Every method first requires that the context is a DiContextImpl
 * reporting isApplicationDiContext; otherwise require throws IllegalArgumentException and nothing
 * is registered. Provider-lambda variants wrap the lambda in a proxy factory, so the lambda runs
 * at component creation rather than at registration.
 */
package com.vk.di.context.configuraton

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import com.vk.di.component.WithKeyOnlyDiComponent
import com.vk.di.component.factory.DiComponentFactory
import com.vk.di.component.factory.DiComponentFactoryWrapperImpl
import com.vk.di.component.factory.DiComponentWithKeyFactory
import com.vk.di.context.DiContext
import com.vk.di.context.DiContextImpl
import kotlin.reflect.KClass

internal class DiContextConfigurationImpl(
    private val diContext: DiContext,
) : DiContextConfiguration() {

    override fun <C : DiComponent> registerComponentFactory(
        kClass: KClass<C>,
        factory: DiComponentFactory<C>,
    ) {
        // A context that is not a DiContextImpl gives null from the safe cast, which the elvis
        // turns into false. require therefore fails before the unchecked cast below could throw
        // ClassCastException.
        require((diContext as? DiContextImpl)?.isApplicationDiContext() ?: false) {
            "Configuration is allowed only for Application.diContext"
        }
        (diContext as DiContextImpl).registerComponentFactory(
            kClass,
            DiComponentFactoryWrapperImpl(factory)
        )
    }

    /**
     * Keyed factories go through the same DiContextImpl.registerComponentFactory, still under the
     * component class.
     */
    override fun <C : WithKeyOnlyDiComponent, K : ComponentKey<C>> registerComponentFactory(
        kClass: KClass<C>,
        factory: DiComponentWithKeyFactory<C, K>,
    ) {
        require((diContext as? DiContextImpl)?.isApplicationDiContext() ?: false) {
            "Configuration is allowed only for Application.diContext"
        }
        (diContext as DiContextImpl).registerComponentFactory(
            kClass,
            DiComponentFactoryWrapperImpl(factory)
        )
    }

    /**
     * The provider is not invoked here; ProxyDiComponentFactory stores it and calls it whenever
     * that proxy's createComponent runs.
     */
    override fun <C : DiComponent> registerComponentFactory(
        kClass: KClass<C>,
        factoryProvider: () -> DiComponentFactory<C>,
    ) {
        require((diContext as? DiContextImpl)?.isApplicationDiContext() ?: false) {
            "Configuration is allowed only for Application.diContext"
        }
        (diContext as DiContextImpl).registerComponentFactory(
            kClass,
            DiComponentFactoryWrapperImpl(ProxyDiComponentFactory(factoryProvider))
        )
    }

    override fun <C : WithKeyOnlyDiComponent, K : ComponentKey<C>> registerWithKeyComponentFactory(
        kClass: KClass<C>,
        factoryProvider: () -> DiComponentWithKeyFactory<C, K>,
    ) {
        require((diContext as? DiContextImpl)?.isApplicationDiContext() ?: false) {
            "Configuration is allowed only for Application.diContext"
        }
        (diContext as DiContextImpl).registerComponentFactory(
            kClass,
            DiComponentFactoryWrapperImpl(ProxyDiComponentWithKeyFactory(factoryProvider))
        )
    }
}
