/*
 * Keeps feature flags in a flowable cache that is lazily filled from shared storage, so reads and
 * subscriptions see the same values. A name that storage has never held reads as false.
 */
package com.fensanix.mobile.model.repository.features

import com.fensanix.mobile.model.cache.Cache
import com.fensanix.mobile.model.cache.FlowableCache
import com.fensanix.mobile.model.storage.SharedStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FeaturesRepositoryImpl @Inject constructor(
    private val storage: SharedStorage
) : FeaturesRepository {

    private val cache: Cache<String, Boolean> = FlowableCache<String, Boolean> {
        storage.features[it] ?: false
    }

    override fun getFeatureState(name: String): Boolean {
        return cache[name]
    }

    override fun subscribeToFeatureState(name: String): Flow<Boolean> {
        return cache.asFlow(name)
    }

    /**
     * Each key already cached but absent from the new map is set to false, so its subscribers see
     * it switch off. The map is persisted last. Example: cache {a, b} and input {a=true} give
     * a=true, b=false, and storage gets {a=true}.
     */
    override fun updateFeatures(features: Map<String, Boolean>) {
        val removed = cache.getKeys().toCollection(ArrayList())
        features.forEach { (key, value) ->
            cache[key] = value
            removed.remove(key)
        }
        removed.forEach { cache[it] = false }
        storage.saveFeatures(features)
    }

}
