/*
 * Base for feature toggles. It keeps a FeatureState in a MediatorLiveData seeded with initialState
 * and exposes it read-only as state, while subclasses feed sources through addSource and publish
 * results through updateState.
 */
package com.fensanix.mobile.support.features

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

abstract class Feature(initialState: FeatureState = FeatureState.Initial) {

    private val _state: MediatorLiveData<FeatureState> = MediatorLiveData<FeatureState>().also {
        it.value = initialState
    }

    val state: LiveData<FeatureState> = _state

    val stateValue: FeatureState
        get() = _state.value
                ?: throw IllegalStateException("Value is null for " + _state.javaClass.simpleName)

    protected fun <S> addSource(source: LiveData<S>, onChanged: (S) -> Unit) {
        // MediatorLiveData delivers source changes only while state has an active observer.
        _state.addSource(source, onChanged)
    }

    protected fun updateState(newState: FeatureState) {
        // DisabledByCode is terminal: once the state holds it, including as initialState, every
        // later update is dropped.
        if (stateValue is FeatureState.DisabledByCode) return
        _state.value = newState
    }
}
