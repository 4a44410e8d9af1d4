/*
 * Binds one property to one SharedPreferences key. Reads pick the typed getter from the runtime
 * type of the default, and writes pick the typed setter from the value. Types other than Boolean,
 * Int, Long, Float and String throw IllegalArgumentException. With buffering on, the first read
 * fills currentValue and later reads return that cached value. Writes update the cache first and
 * then store the value with apply.
 */
package com.fensanix.mobile.model.storage

import android.content.SharedPreferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SharedPreference<T>(
        private val preferences: SharedPreferences,
        private val name: String,
        private val defValue: T,
        private val buffering: Boolean = true
) : ReadWriteProperty<Any?, T> {

    /**
     * Null means not loaded yet; with buffering off it is refreshed on every read.
     */
    private var currentValue: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Re-read from preferences when nothing is cached or buffering is off
        if (currentValue == null || !buffering) {
            // A Long default of 0L routes to getLong(name, 0L), which returns 0L when the key is
            // absent.
            val res: Any? = when (defValue) {
                is Boolean -> preferences.getBoolean(name, defValue)
                is Int -> preferences.getInt(name, defValue)
                is Long -> preferences.getLong(name, defValue)
                is Float -> preferences.getFloat(name, defValue)
                is String -> preferences.getString(name, defValue)
                else -> throw IllegalArgumentException("Unsupported type")
            }
            @Suppress("UNCHECKED_CAST")
            currentValue = res as T
        }
        // Falls back to defValue if the read left the cache null.
        return currentValue ?: defValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Set before the write so reads see the new value even before apply finishes.
        currentValue = value
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(name, value)
            is Int -> editor.putInt(name, value)
            is Long -> editor.putLong(name, value)
            is Float -> editor.putFloat(name, value)
            is String -> editor.putString(name, value)
            else -> throw IllegalArgumentException("Unsupported type")
        }
        // apply stores the value asynchronously and reports no success or failure.
        editor.apply()
    }

}
