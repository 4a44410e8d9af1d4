/*
 * Contract for reading feature flags by name, observing them as a Flow, and replacing the whole
 * set.
 */
package com.fensanix.mobile.model.repository.features

import kotlinx.coroutines.flow.Flow

interface FeaturesRepository {

    fun getFeatureState(name: String): Boolean

    fun subscribeToFeatureState(name: String): Flow<Boolean>

    fun updateFeatures(features: Map<String, Boolean>)

}
