/*
 * Maps each source value to a LiveData, using ifTrue when the configured predicate accepts it and
 * AbsentLiveData.create otherwise; switchMap follows only the latest mapping.
 */
package com.fensanix.mobile.support.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.fensanix.mobile.support.livedata.AbsentLiveData

fun <X, Y> LiveData<X>.switchMapWithNull(init: SwitchMapArgs<X, Y>.() -> Unit): LiveData<Y> {
    val args = SwitchMapArgs<X, Y>().apply(init)
    return switchMap {
        if (args.predicate(it)) {
            args.ifTrue(it)
        } else {
            AbsentLiveData.create<Y>()
        }
    }
}
