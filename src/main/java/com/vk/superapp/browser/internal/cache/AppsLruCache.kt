/*
 * Wraps an androidx LruCache keyed by app id and reports each removal or replacement to the
 * listener. When the picture-in-picture feature is available, put keeps the picture-in-picture app
 * from being the one evicted.
 */
package com.vk.superapp.browser.internal.cache

import androidx.collection.LruCache
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.cache.contract.AppsCacheChangeListener

internal class AppsLruCache(
    cacheSize: Int,
    cacheChangeListener: AppsCacheChangeListener
) {

    private val cache = object : LruCache<Long, AppCache>(cacheSize) {
        override fun entryRemoved(
            evicted: Boolean,
            key: Long,
            oldValue: AppCache,
            newValue: AppCache?
        ) {
            when {
                // A null newValue means an eviction or remove. A non-null value means put replaced
                // an existing key.
                newValue == null -> cacheChangeListener.onRemove(key, oldValue)
                else -> cacheChangeListener.onUpdate(key, oldValue, newValue)
            }
        }
    }

    fun evictAll() {
        cache.evictAll()
    }

    fun get(appId: Long) = cache[appId]

    /**
     * Reads a snapshot, so unlike get it leaves the LRU order unchanged.
     */
    fun has(appId: Long) = cache.snapshot().map { it.key }.contains(appId)

    fun put(appId: Long, entry: AppCache): AppCache? {
        val previous = cache[appId]
        val pipModeFeature = superappBrowserFeatures?.miniappsPipModeFeature
        if (pipModeFeature != null && pipModeFeature.isFeatureAvailable()) {
            // Snapshot keys run from least to most recently used. For example, with size 2, keys
            // [pip, A] and a put of new key B, A is removed and pip survives.
            val keys = cache.snapshot().keys
            // Keep the picture-in-picture app cached: drop the first other entry instead
            if (previous == null && cache.size() >= cache.maxSize() &&
                superappUiRouter.pipAppId == keys.firstOrNull()
            ) {
                val keyToRemove = keys.firstOrNull { superappUiRouter.pipAppId != it }
                if (keyToRemove != null) {
                    cache.remove(keyToRemove)
                }
            }
        }
        cache.put(appId, entry)
        return previous
    }

    fun remove(appId: Long) = cache.remove(appId)
}
