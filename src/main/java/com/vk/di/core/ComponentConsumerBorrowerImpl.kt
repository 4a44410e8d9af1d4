/*
 * Supplies the lock object for a consumer holder: the parent borrower's lock when a parent is
 * given, otherwise a fresh private object.
 */
package com.vk.di.core

import com.vk.di.api.ComponentConsumerHolder

@Deprecated("Use component factories")
open class ComponentConsumerBorrowerImpl(
    parentBorrower: ComponentConsumerHolder? = null
) : ComponentConsumerHolder() {

    private val consumerLock: Any = parentBorrower?.getLock() ?: Any()

    override fun getLock(): Any = consumerLock
}
