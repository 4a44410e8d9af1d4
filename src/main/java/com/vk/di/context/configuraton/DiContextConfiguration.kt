/*
 * Declares how component factories are registered with a context: four abstract methods take an
 * explicit KClass, and inline reified overloads take the class from the type argument and forward
 * to them. A factory can be passed ready-made or as a provider lambda. Keyed components
 * (WithKeyOnlyDiComponent) pair with DiComponentWithKeyFactory.
 */
package com.vk.di.context.configuraton

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import com.vk.di.component.WithKeyOnlyDiComponent
import com.vk.di.component.factory.DiComponentFactory
import com.vk.di.component.factory.DiComponentWithKeyFactory
import kotlin.reflect.KClass

abstract class DiContextConfiguration {
    abstract fun <C : DiComponent> registerComponentFactory(
        kClass: KClass<C>,
        factory: DiComponentFactory<C>,
    )

    abstract fun <C : DiComponent> registerComponentFactory(
        kClass: KClass<C>,
        factoryProvider: () -> DiComponentFactory<C>,
    )

    abstract fun <C : WithKeyOnlyDiComponent, K : ComponentKey<C>> registerComponentFactory(
        kClass: KClass<C>,
        factory: DiComponentWithKeyFactory<C, K>,
    )

    /**
     * This has its own name because, under JVM erasure, both provider lambdas are Function0, so it
     * would clash with the provider overload above.
     */
    abstract fun <C : WithKeyOnlyDiComponent, K : ComponentKey<C>> registerWithKeyComponentFactory(
        kClass: KClass<C>,
        factoryProvider: () -> DiComponentWithKeyFactory<C, K>,
    )

    inline fun <reified A : DiComponent> registerComponentFactory(
        factory: DiComponentFactory<A>,
    ) = registerComponentFactory(A::class, factory)

    /**
     * noinline is required because the lambda is passed on as a value to a non-inline function
     * rather than called in place.
     */
    inline fun <reified A : DiComponent> registerComponentFactory(
        noinline factoryProvider: () -> DiComponentFactory<A>,
    ) = registerComponentFactory(A::class, factoryProvider)

    inline fun <reified A : WithKeyOnlyDiComponent, K : ComponentKey<A>> registerComponentFactory(
        factory: DiComponentWithKeyFactory<A, K>,
    ) = registerComponentFactory(A::class, factory)

    inline fun <reified A : WithKeyOnlyDiComponent, K : ComponentKey<A>>
        registerWithKeyComponentFactory(
        noinline factoryProvider: () -> DiComponentWithKeyFactory<A, K>,
    ) = registerWithKeyComponentFactory(A::class, factoryProvider)
}
