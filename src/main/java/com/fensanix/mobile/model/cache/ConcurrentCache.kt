/*
 * Keeps one MutableLiveData per key, created on first get or set and shared by every later caller;
 * holders with no value yet count as absent.
 */
package com.fensanix.mobile.model.cache

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class ConcurrentCache<K,V: Comparable<V>> @Inject constructor() {

  private val cache = ConcurrentHashMap<K, MutableLiveData<V>>()
  /**
   * Live view of the map keys, including keys whose holder is still empty.
   */
  val keys: Set<K> = cache.keys

  val sortedKeys: List<K>
    get() {
      // Skips empty holders, then orders keys ascending by their values.
      return cache.entries.filter {it.value.value != null}.sortedBy {it.value.value}.map {it.key}.toList()
    }

  fun clear() {
    cache.clear()
  }

  fun contains(key: K): Boolean {
    return cache[key]?.value != null
  }

  fun find(predicate: (V) -> Boolean): V? {
    cache.values.forEach {
      it.value?.let { value ->
        if (predicate.invoke(value)) {
          return value
        }
      }
    }
    return null
  }

  operator fun set(key: K, value: V) {
    val source = getFromCache(key)
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
      source.value = value
    } else {
      // Off the main thread the write is posted and appears only after the main loop runs.
      source.postValue(value)
    }
  }

  operator fun get(key: K): LiveData<V> {
    return getFromCache(key)
  }

  private fun getFromCache(key: K): MutableLiveData<V> {
    var source = cache[key]
    if (source == null) {
      source = MutableLiveData()
      source = cache.putIfAbsent(key, source) ?: source
    }
    return source
  }
}
