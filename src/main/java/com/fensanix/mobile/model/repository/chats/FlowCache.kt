/*
 * Maps keys to MutableStateFlow holders in a ConcurrentHashMap and creates a holder on first
 * access, so all readers of a key share one flow. Reads through get, asFlow and asStateFlow seed a
 * missing key from the initializer, while set and update seed it with the value being written.
 */
package com.fensanix.mobile.model.repository.chats

import com.fensanix.mobile.model.cache.Cache

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FlowCache<K, V>(
    private val initializer: (K) -> V
) : Cache<K, V> {

    private val cache: MutableMap<K, MutableStateFlow<V>> = ConcurrentHashMap()

    override fun getKeys(): List<K> {
        return cache.keys.toList()
    }

    fun exists(key: K): Boolean {
        return cache.containsKey(key)
    }

    override fun asFlow(key: K): Flow<V> {
        return cache[key] ?: createAndPutKey(key, initializer)
    }

    fun asStateFlow(key: K): StateFlow<V> {
        return cache[key] ?: createAndPutKey(key, initializer)
    }

    override fun set(key: K, value: V) {
        if (exists(key)) {
            cache[key]?.value = value
        } else {
            createAndPutKey(key, {value})
        }
    }

    override fun get(key: K): V {
        return cache[key]?.value ?: createAndPutKey(key, initializer).value
    }

    fun update(key: K, value: V) {
        // A newly created holder already holds the value, so the loop only confirms it. An
        // existing holder is overwritten whatever its current value is.
        val flow = cache[key] ?: createAndPutKey(key, { value })
        while (!flow.compareAndSet(expect = flow.value, update = value)) {
        }
    }

    fun clear() {
        cache.clear()
    }

    private fun createAndPutKey(key: K, initializer: (K) -> V): MutableStateFlow<V> {
        val output = cache.getOrPut(key) {
            MutableStateFlow(initializer(key))
        }
        return output
    }
}
