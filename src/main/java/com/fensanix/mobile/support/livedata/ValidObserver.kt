/*
 * An Observer that forwards only non-null values to action and silently skips nulls.
 */
package com.fensanix.mobile.support.livedata

import androidx.lifecycle.Observer

class ValidObserver<T>(private val action: (T & Any) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        t?.let(action)
    }
}
