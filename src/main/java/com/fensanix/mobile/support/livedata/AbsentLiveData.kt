/*
 * A LiveData holding the value given at construction (null by default) and exposing no setter; the
 * constructor calls setValue, so it must run on the main thread.
 */
package com.fensanix.mobile.support.livedata

import androidx.lifecycle.LiveData

class AbsentLiveData<T> constructor(init: T? = null) : LiveData<T>() {
    init {
        setValue(init)
    }

    companion object {
        @JvmStatic
        fun <T> create(init: T? = null) : LiveData<T> = AbsentLiveData(init)
    }
}
