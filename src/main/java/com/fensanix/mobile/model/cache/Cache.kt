package com.fensanix.mobile.model.cache

import kotlinx.coroutines.flow.Flow

/**
 * Generic cache for our models
 */
interface Cache<K, V> {
  /**
   * Return all keys added to cache
   */
  fun getKeys(): List<K>

  /**
   * Return a value with associated key
   */
  operator fun get(key: K): V

  /**
   * Sets a [value] as a cache entry for the [key]
   */
  operator fun set(key: K, value: V)

  /**
   * Unlike get, which reads once, this observes the entry for key.
   */
  fun asFlow(key: K): Flow<V>
}
