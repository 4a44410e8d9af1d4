/*
 * Scopes components to a context. Each context keeps a Nodes graph that holds component nodes and
 * a node for the context itself, and a component obtained through a context becomes a dependency
 * of that self node. obtainComponent asks the ObtainComponent holder first, and only on null
 * resolves the owning context (the application context, or getOwnerOf when newHierarchyEnabled),
 * where the node is created or reused under one lock shared by every instance. onCleared detaches
 * the self node and removes, recursively, every node left without consumers. Factories are
 * registered per component class and looked up by the same owner rule.
 */
package com.vk.di.context

import com.vk.di.ObtainComponent
import com.vk.di.component.DiComponent
import com.vk.di.component.PermanentDiComponent
import com.vk.di.component.factory.DiComponentFactoryWrapper
import com.vk.di.core.ComponentNode
import com.vk.di.core.ComponentNodeKey
import com.vk.di.core.DiComponentProviderImpl
import com.vk.di.core.DiContextNode
import com.vk.di.core.DiContextNodeKey
import com.vk.di.core.Node
import com.vk.di.core.Nodes
import kotlin.reflect.KClass

/**
 * Объект, обеспечивающий область видимости компонентов.
 * Компонент, запрошенный из конкретного контекста, будет единоличным
 * для всех, кто запрашивает из этого же контекста.
 *
 */
@Suppress("EXPERIMENTAL_FEATURE_WARNING")
internal class DiContextImpl(
    val name: String? = null,
    applicationDiContext: DiContextImpl?,
    val parentDiContexts: List<DiContextImpl>,
    val associatedComponents: List<KClass<out DiComponent>>,
    private val obtainComponentHolder: ObtainComponent,
    private val newHierarchyEnabled: Boolean,
) : DiContext {

    private val nodes: Nodes = Nodes()
    /**
     * Filled by registerComponentFactory; registering the same class twice replaces the earlier
     * factory.
     */
    private val factoryMap: MutableMap<KClass<out DiComponent>, DiComponentFactoryWrapper> = mutableMapOf()

    val factories: Map<KClass<out DiComponent>, DiComponentFactoryWrapper>
        get() = factoryMap

    /**
     * Falls back to this instance when no application context is given, which is how
     * isApplicationDiContext recognizes the root.
     */
    private val applicationContext = applicationDiContext ?: this

    /**
     * Created on first access and cached in nodes under this context's key. Later reads return the
     * same node until releaseDependencies removes it, and the next read after that creates a fresh
     * one.
     */
    private val selfNode: DiContextNode
        get() {
            val key = DiContextNodeKey(this)
            return nodes.getNode(key) as DiContextNode?
                ?: DiContextNode(key, this).also { nodes.addNode(key, it) }
        }

    private fun releaseDependencies() {
        // Copies the dependencies before looping, so detaching inside the loop does not walk the
        // live set.
        HashSet(selfNode.dependencies).forEach { dependencyNode ->
            Nodes.detachConsumerFromDependency(selfNode, dependencyNode)
            // Each detached dependency goes to its owning context, which removes it only if no
            // consumer is left.
            ownerContextOf(dependencyNode.nodeKey).releaseIfUnused(dependencyNode)
        }
        nodes.removeNode(selfNode.nodeKey)
    }

    public fun isApplicationDiContext(): Boolean = applicationContext == this

    /**
     * Получает компонент через [ObtainComponent]; если его нет, возвращает null.
     */
    fun legacyGetComponent(componentNodeKey: ComponentNodeKey<out DiComponent>): DiComponent? = obtainComponentHolder
        .obtainDiComponent(componentNodeKey.kClass, componentNodeKey.componentKey)

    /**
     * A non-null legacy result is returned and no graph edge is recorded. Otherwise the owner
     * context builds or reuses the node, and the requesting context's self node becomes its
     * consumer. Both casts to C are unchecked.
     */
    fun <C : DiComponent> obtainComponent(componentNodeKey: ComponentNodeKey<C>): C =
        legacyGetComponent(componentNodeKey)
            ?.let { it as C }
            ?: ownerContextOf(componentNodeKey).run {
                // The lock lives in the companion object, so node creation here and release in
                // onCleared run one at a time across all contexts.
                synchronized(obtainReleaseLock) {
                    getComponentNode(componentNodeKey).also {
                        // Qualified this refers to the requesting context, not the owner that run
                        // made the receiver, so the edge is recorded for the caller.
                        Nodes.attachConsumerToDependency(this@DiContextImpl.selfNode, it)
                    }
                }.component as C
            }

    /**
     * Example: when newHierarchyEnabled is false, every key resolves to the application context,
     * so all components live in its graph whichever context asked for them.
     */
    fun ownerContextOf(componentNodeKey: ComponentNodeKey<*>): DiContextImpl = when (newHierarchyEnabled) {
        true -> getOwnerOf(componentNodeKey.kClass)
        false -> applicationContext
    }

    /**
     * Returns the cached node when present; otherwise creates the component through the factory,
     * using a provider bound to this context.
     */
    fun getComponentNode(componentNodeKey: ComponentNodeKey<out DiComponent>): ComponentNode =
        nodes.getNode(componentNodeKey) as? ComponentNode ?: run {
            val componentFactory = factoryWrapperFor(componentNodeKey)
            // Nodes that the provider reports in obtainedComponentNodes become this node's
            // dependencies below, which lets release cascade through them.
            val diComponentProvider = DiComponentProviderImpl(this)
            var newComponent =
                componentFactory.createComponent(diComponentProvider, componentNodeKey.componentKey)
            // 1) создаю ноду и её связи со всеми использованными при создании узлами графа
            // 2) если создаваемый узел - синглтон - делаю узел контекста его потребителем
            ComponentNode(componentNodeKey, newComponent).also { node ->
                nodes.addNode(componentNodeKey, node)
                diComponentProvider.obtainedComponentNodes.forEach {
                    Nodes.attachConsumerToDependency(node, it)
                }
                // A PermanentDiComponent gets this context's self node as an extra consumer, so
                // releaseIfUnused keeps it until onCleared detaches that self node.
                if (newComponent is PermanentDiComponent) {
                    Nodes.attachConsumerToDependency(selfNode, node)
                }
            }
        }

    /**
     * Holds the shared lock so that clearing never overlaps obtainComponent creating or attaching
     * nodes on another thread.
     */
    fun onCleared() = synchronized(obtainReleaseLock) {
        releaseDependencies()
    }

    /**
     * Does nothing while any consumer remains. Otherwise it detaches the node from each
     * dependency, recurses into that dependency in its owning context, and then removes the node.
     * Example: if A depends on B and A's last consumer detaches, A is removed, and B is removed
     * too if A was its only consumer.
     */
    private fun releaseIfUnused(node: ComponentNode) {
        if (node.consumers.isEmpty()) {
            HashSet(node.dependencies).forEach { dependency ->
                Nodes.detachConsumerFromDependency(node, dependency)
                ownerContextOf(dependency.nodeKey).releaseIfUnused(dependency)
            }
            nodes.removeNode(node.nodeKey)
        }
    }

    /**
     * The factory is stored in this context's own map; without the new hierarchy, lookups read
     * only the application context's map.
     */
    fun <C : DiComponent> registerComponentFactory(
        kClass: KClass<C>,
        factory: DiComponentFactoryWrapper,
    ) {
        factoryMap[kClass] = factory
    }

    fun getNodes(): Collection<Node> = nodes.entries

    /**
     * With the new hierarchy, getComponentFactory resolves the factory. Otherwise only the
     * application context's map is consulted, and a missing entry throws IllegalStateException.
     */
    private fun factoryWrapperFor(key: ComponentNodeKey<*>): DiComponentFactoryWrapper {
        return when (newHierarchyEnabled) {
            true -> getComponentFactory(key.kClass)
            false -> applicationContext.factories[key.kClass]
                ?: error("No factory registered for ${key.kClass}")
        }
    }

    private companion object {
        private val obtainReleaseLock = Any()
    }
}
