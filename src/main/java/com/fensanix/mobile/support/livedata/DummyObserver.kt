/*
 * An Observer that ignores every value, for keeping a LiveData active.
 */
package com.fensanix.mobile.support.livedata

import androidx.lifecycle.Observer

class DummyObserver<T>: Observer<T> {
    override fun onChanged(t: T) {
    }
}
