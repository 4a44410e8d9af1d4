package com.fensanix.mobile.model.cache

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * StateFlow based cache implementation. Entries missing from the cache are
 * created on demand with the value produced by [initializer] for their key
 */
class FlowableCache<K, V>(private val initializer: (K) -> V) : Cache<K, V> {
  /**
   * Cache settlement. Every key is bound to its own MutableStateFlow
   */
  private val store = ConcurrentHashMap<K, MutableStateFlow<V>>()

  /**
   * Return all keys added to cache
   */
  override fun getKeys(): List<K> = store.keys.toList()

  /**
   * Return a value with associated key
   */
  override fun get(key: K): V = (store[key] ?: createAndPutKey(key)).value

  /**
   * Sets a [value] as a cache entry for the [key]
   */
  override fun set(key: K, value: V) {
    (store[key] ?: createAndPutKey(key)).value = value
  }

  /**
   * Returns a Flow for the cache entry associated with the [key]
   */
  override fun asFlow(key: K): Flow<V> {
    // This returns the StateFlow itself, so collectors get the current value and then each change,
    // with equal values dropped.
    return store[key] ?: createAndPutKey(key)
  }

  /**
   * Creates an entry bound to the [key] holding the initializer's value
   */
  @Synchronized
  private fun createAndPutKey(key: K): MutableStateFlow<V> {
    var state = store[key]
    if (state == null) {
      // The initializer runs under the lock, once per new entry.
      state = MutableStateFlow(initializer(key))
      store[key] = state
    }
    return state
  }
}
