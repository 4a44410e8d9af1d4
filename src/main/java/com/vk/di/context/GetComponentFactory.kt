/*
 * Finds the one component factory for a class by searching a context and all its ancestors;
 * finding none or several is an error.
 */
package com.vk.di.context

import com.vk.di.component.DiComponent
import com.vk.di.component.factory.DiComponentFactoryWrapper
import kotlin.reflect.KClass

internal fun <A : DiComponent> DiContextImpl.getComponentFactory(kClass: KClass<A>): DiComponentFactoryWrapper {
    // A set, so the same wrapper reached through two parent paths counts once.
    val factories = mutableSetOf<DiComponentFactoryWrapper>()
    collectFactories(this, kClass, factories)
    return when (factories.size) {
        0 -> error("No factory registered for $kClass")
        1 -> factories.first()
        else -> error("Multiple possible factories founded: ${factories.joinToString()}")
    }
}

private fun <A : DiComponent> collectFactories(
    impl: DiContextImpl,
    kc: KClass<A>,
    factories: MutableSet<DiComponentFactoryWrapper>
) {
    impl.factories[kc]?.also {
        factories.add(it)
    }
    // Depth-first over every parent, with no visited check.
    impl.parentDiContexts.forEach { collectFactories(it, kc, factories) }
}
