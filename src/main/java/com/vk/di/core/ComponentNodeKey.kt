/*
 * Identifies a component node by class and optional key; data-class equality lets equal fields
 * find the same node.
 */
package com.vk.di.core

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import kotlin.reflect.KClass

data class ComponentNodeKey<C : DiComponent>(
    val kClass: KClass<C>,
    val componentKey: ComponentKey<*>? = null,
) : NodeKey
