/*
 * Exposes a MutableLiveData as a plain Kotlin property, so reads and writes go straight through to
 * the LiveData.
 */
package com.fensanix.mobile.support.livedata

import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LiveDataDelegate<T>(
        private val liveData: MutableLiveData<T>,
        private val defaultValue: T
): ReadWriteProperty<Any?, T> {
    /**
     * Falls back to defaultValue when the LiveData holds null or has never been set.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T
        = liveData.value ?: defaultValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Uses setValue rather than postValue, so assignments must happen on the main thread.
        liveData.value = value
    }
}
