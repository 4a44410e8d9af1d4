/*
 * Maps each key to a shared MutableLiveData created on demand, so callers can observe, write or
 * replace a key's holder; contains treats a holder without a value as absent.
 */
package com.fensanix.mobile.model.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class MemoryCache<K, V> @Inject constructor() {
    private val cache = ConcurrentHashMap<K, MutableLiveData<V>>()

    fun contains(id: K): Boolean {
        return cache[id]?.value != null
    }

    fun put(id: K, value: V) {
        getFromCache(id).value = value
    }

    fun post(id: K, value: V) {
        getFromCache(id).postValue(value)
    }

    /**
     * Returns null for an unseen key instead of creating a holder as get does.
     */
    fun check(id: K): LiveData<V>? {
        return cache[id]
    }

    operator fun set(id: K, value: V) {
        getFromCache(id).value = value
    }

    /**
     * Replaces the holder; observers of the previous one get no further updates from this cache.
     */
    fun setKey(id: K, value: MutableLiveData<V>) {
        cache[id] = value
    }

    @JvmOverloads
    operator fun get(id: K, default: V? = null): LiveData<V> {
        var source = cache[id]
        if (source == null) {
            source = MutableLiveData()
            source.value = default
            // The default applies only to a newly made holder: get(k, 5) then get(k, 9) still
            // yields 5.
            source = cache.putIfAbsent(id, source) ?: source
        }
        return source
    }

    private fun getFromCache(id: K): MutableLiveData<V> {
        var source = cache[id]
        if (source == null) {
            source = MutableLiveData()
            source = cache.putIfAbsent(id, source) ?: source
        }
        return source
    }

    fun clear() {
        cache.clear()
    }

    fun find(predicate: (V?) -> Boolean): V? {
        cache.values.forEach {
            if (predicate.invoke(it.value)) {
                return it.value
            }
        }
        return null
    }

    fun keys(): Set<K> {
        return cache.keys
    }
}
