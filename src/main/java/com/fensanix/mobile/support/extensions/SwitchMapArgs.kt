/*
 * Holds a predicate and a LiveData factory; reading either before it is set throws.
 */
package com.fensanix.mobile.support.extensions

import androidx.lifecycle.LiveData

class SwitchMapArgs<X, Y> {

    lateinit var predicate: (X) -> Boolean

    lateinit var ifTrue: (X) -> LiveData<Y>

    fun condition(init: (X) -> Boolean) {
        predicate = init
    }

    fun ifTrue(init: (X) -> LiveData<Y>) {
        ifTrue = init
    }

}
