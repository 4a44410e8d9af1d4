/*
 * Singleton feature store for canned phrases. It starts from CannedPhrasesState.Initial with an
 * empty set and runs the reducer and effect handler in the injected scope.
 */
package com.fensanix.canned.domain

import android.util.Log
import com.fensanix.core.tea.Feature
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Singleton
class CannedPhrasesCore @Inject constructor(
    reducer: CannedPhrasesReducer,
    effectHandler: CannedPhrasesEffectHandler,
    scope: CoroutineScope
) : Feature<CannedPhrasesMessage, CannedPhrasesState, CannedPhrasesEffect>(
    CannedPhrasesState.Initial(),
    emptySet(),
    reducer,
    effectHandler,
    scope
) {
    init{
        // Logs each time a core is built. Because of @Singleton, that happens once per component.
        Log.d("TEST-CP", "Fc: Create feature core")
    }
}
