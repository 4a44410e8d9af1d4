/*
 * Closed set of states a Feature can report: Initial, three Unavailable reasons, Available, and
 * two disabled states.
 */
package com.fensanix.mobile.support.features

sealed class FeatureState {

    object Initial: FeatureState()

    sealed class Unavailable: FeatureState() {
        object NeedOperator : Unavailable()
        object NeedPro : Unavailable()
        object NeedAdmin : Unavailable()
    }

    object Available : FeatureState()

    object DisabledByCode: FeatureState()
    object DisabledBySZ: FeatureState()
}
