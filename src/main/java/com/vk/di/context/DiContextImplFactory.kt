/*
 * Creates DiContextImpl instances that share one application context, one ObtainComponent holder
 * and one hierarchy flag, so callers pass only a name, parents and associated components. A null
 * applicationDiContext makes each created context its own application context. parentDiContexts is
 * cast to List<DiContextImpl> without a check, so callers must pass DiContextImpl instances.
 */
package com.vk.di.context

import com.vk.di.ObtainComponent
import com.vk.di.component.DiComponent
import kotlin.reflect.KClass

internal class DiContextImplFactory(
    private val applicationDiContext: DiContextImpl?,
    private val obtainComponentHolder: ObtainComponent,
    private val newHierarchyEnabled: Boolean,
) {
    fun create(
        name: String? = null,
        parentDiContexts: List<DiContext>,
        associatedComponents: List<KClass<out DiComponent>>
    ): DiContextImpl = DiContextImpl(
        name = name,
        applicationDiContext = applicationDiContext,
        parentDiContexts = parentDiContexts as List<DiContextImpl>,
        associatedComponents = associatedComponents,
        obtainComponentHolder = obtainComponentHolder,
        newHierarchyEnabled
    )
}
