/*
 * Picks the context that owns a component class by walking a context and its ancestors for
 * contexts whose associated components are that class or a supertype of it. When several match,
 * only a single exact-class match settles it; otherwise it errors.
 */
package com.vk.di.context

import com.vk.di.component.DiComponent
import kotlin.reflect.KClass

internal fun DiContextImpl.getOwnerOf(kClass: KClass<out DiComponent>): DiContextImpl {
    val owners = mutableSetOf<DiContextImpl>()
    collectOwners(this, kClass, owners)
    return when (owners.size) {
        0 -> error("No owner registered for $kClass")
        1 -> owners.first()
        else -> {
            // Prefer the owner that lists this exact component over ones matching a supertype
            val filtered = owners.filter { it.associatedComponents.any { assGroup -> assGroup == kClass } }
            // One exact match is returned; several raise an error listing them; none falls through
            // to the error listing every owner.
            filtered.also {
                when (it.size) {
                    1 -> return it.first()
                    else -> if (it.size > 1) {
                        error(
                            "Multiple possible owners founded: ${it.joinToString()}"
                        )
                    }
                }
            }
            error(
                "Multiple possible owners founded: ${owners.joinToString()}"
            )
        }
    }
}

private fun collectOwners(
    impl: DiContextImpl,
    kc: KClass<out DiComponent>,
    factories: MutableSet<DiContextImpl>
) {
    impl.associatedComponents.forEach {
        // True when the associated class is kc itself or a supertype, so an entry of
        // DiComponent::class would match any requested component.
        if (it.java.isAssignableFrom(kc.java)) {
            factories.add(impl)
        }
    }
    impl.parentDiContexts.forEach { collectOwners(it, kc, factories) }
}
