/*
 * Builds a dependency lazily with double-checked locking. Subclasses decide how the value is held
 * (createMemory) and read back (getDependency).
 */
package com.vk.di.core

import com.vk.di.dependency.DiDependency

abstract class LazyDep<Dep : Any, Holder>(
    protected val initializer: () -> Dep
) : DiDependency<Dep> {

    @Volatile
    protected var memory: Holder? = null

    protected abstract fun getDependency(): Dep?
    protected abstract fun createMemory(dep: Dep): Holder

    override fun getValue(): Dep {
        getDependency()?.let {
            return it
        }

        // The second check under the lock stops two threads that both missed the first check from
        // each running initializer.
        return synchronized(this) {
            getDependency() ?: run {
                initializer().apply {
                    memory = createMemory(this)
                }
            }
        }
    }
}
