/*
 * Combines the voice recording reducer and effect handler into a singleton Feature that starts in
 * Initializing with no initial effects. createStateFlow re-emits each state the Feature publishes,
 * as LiveData for UI observers.
 */
package com.fensanix.voice.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.fensanix.core.tea.Feature
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

@Singleton
class VoiceRecordingCore @Inject constructor(
    reducer: VoiceRecordingReducer,
    effectHandler: VoiceRecordingEffectHandler,
    scope: CoroutineScope
) : Feature<VoiceRecordingMessage, VoiceRecordingState, VoiceRecordingEffect>(
    initialState = VoiceRecordingState.Initializing(),
    initialEffects = emptySet(),
    reducer = reducer,
    effectHandler = effectHandler,
    scope = scope,
) {

    override val logTag: String = "VOICE-CORE"

    /**
     * Each call builds a new LiveData, and its collection of the state flow starts when it gains
     * an active observer.
     */
    fun createStateFlow(): LiveData<VoiceRecordingState> = flow {
        state.collect { emit(it) }
    }.asLiveData()
}
