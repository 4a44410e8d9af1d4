/*
 * Maps arbitrary objects to their own DI context under the application context without keeping
 * those objects alive. Each context sits in a weak reference to its object, registered with a
 * queue; once the object is collected, the reference is queued and the next clear call ends its
 * context.
 */
package com.vk.di.context

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.WeakHashMap

internal class WeakRefDiContextStorage(
    applicationDiContext: DiContextImpl,
    private val diContextImplFactory: DiContextImplFactory,
) {
    private val holders: WeakHashMap<Any, DiContextHolderRef> = WeakHashMap()

    private val queue: ReferenceQueue<Any> = ReferenceQueue()

    private val applicationDiContexts = listOf(applicationDiContext)

    private class DiContextHolderRef(
        referent: Any,
        q: ReferenceQueue<in Any>,
        val diContext: DiContextImpl
    ) : WeakReference<Any>(referent, q)

    fun clear() {
        while (true) {
            val ref = queue.poll() ?: break
            ref as DiContextHolderRef
            ref.diContext.onCleared()
        }
    }

    @Synchronized
    fun getContextFor(obj: Any): DiContext {
        // Contexts of collected objects are ended lazily, on each lookup, before any new context
        // is created.
        clear()
        return holders
            .getOrPut(obj) {
                DiContextHolderRef(
                    obj,
                    queue,
                    diContextImplFactory.create(
                        parentDiContexts = applicationDiContexts,
                        associatedComponents = listOf()
                    )
                )
            }
            .diContext
    }
}
