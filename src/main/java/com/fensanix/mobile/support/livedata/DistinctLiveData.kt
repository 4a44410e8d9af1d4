/*
 * A MutableLiveData that drops setValue calls repeating the current value, so observers aren't
 * woken for a value they already have.
 */
package com.fensanix.mobile.support.livedata

import androidx.lifecycle.MutableLiveData

@Deprecated("You should use Delegates.observable")
class DistinctLiveData<T> constructor(defaultValue: T? = null) :
    MutableLiveData<T>() {

    init {
        setValue(defaultValue)
    }

    /**
     * The check uses equals() through !=, so an equal but distinct instance is skipped too.
     */
    override fun setValue(v: T?) {
        if (v != value) {
            super.setValue(v)
        }
    }

    override fun postValue(v: T?) {
        super.postValue(v)
    }

}
