/*
 * Lazily creates one producer-made LiveData per key and reuses it on later lookups.
 */
package com.fensanix.mobile.model.cache

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

class LiveDataCache<K, LD: MutableLiveData<T>, T> @Inject constructor(private val producer: () -> LD ) {
  private val cache = HashMap<K, LD>()

  fun get(key: K): LD {
    var value = cache[key]
    if (value == null) {
      value = producer()
      cache[key] = value
    }
    return value
  }

  fun put(key: K, value: LD) {
    cache[key] = value
  }

  /**
   * Writes into the key's holder, creating it first if missing, via setValue.
   */
  fun put(key: K, value: T) {
    this.get(key).value = value
  }
}
