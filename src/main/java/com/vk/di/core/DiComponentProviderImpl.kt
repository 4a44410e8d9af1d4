/*
 * Resolves components for factories on behalf of one DiContextImpl and records the component nodes
 * it pulled in. Each lookup first asks the context's legacy path. Only when that returns null is
 * the node fetched from the owning context and appended to obtainedComponentNodes, so callers can
 * see the dependencies taken. Components served by the legacy path are not recorded.
 */
package com.vk.di.core

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import com.vk.di.component.WithKeyOnlyDiComponent
import com.vk.di.component.factory.DiComponentProvider
import com.vk.di.context.DiContextImpl
import kotlin.reflect.KClass

internal class DiComponentProviderImpl(
    private val diContextImpl: DiContextImpl
) : DiComponentProvider {

    val obtainedComponentNodes: List<ComponentNode>
        get() = obtainedNodes

    private val obtainedNodes = arrayListOf<ComponentNode>()

    /**
     * Returns nothing and only calls the interface default; keyed components are fetched through
     * the ComponentKey overload below.
     */
    @Deprecated("Usage is not allowed", ReplaceWith(""))
    override fun <C : WithKeyOnlyDiComponent> obtainComponent(kc: KClass<C>) {
        super.obtainComponent(kc)
    }

    override fun <C : DiComponent> obtainComponent(kClass: KClass<C>): C {
        val key = ComponentNodeKey(kClass)
        diContextImpl.legacyGetComponent(key)?.let {
            return it as C
        }

        // ownerContextOf may pick a context other than diContextImpl. The node is appended on
        // every call, so repeated requests add duplicates to the list.
        val componentNode = diContextImpl.ownerContextOf(key).getComponentNode(key)
        obtainedNodes += componentNode
        return componentNode.component as C
    }

    override fun <C : WithKeyOnlyDiComponent> obtainComponent(componentKey: ComponentKey<C>): C {
        // The key carries both class and ComponentKey, so different keys of one class resolve to
        // distinct nodes.
        val key = ComponentNodeKey(componentKey.kClass, componentKey)
        diContextImpl.legacyGetComponent(key)?.let {
            return it as C
        }

        val componentNode = diContextImpl.ownerContextOf(key).getComponentNode(key)
        obtainedNodes += componentNode
        return componentNode.component as C
    }
}
