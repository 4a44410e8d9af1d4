/*
 * Holds the option a row currently shows. When clicked, it sends the AI core feature a rephrase
 * message for that option's type.
 */
package ui.menu.items.option

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import domain.AiCoreMessage
import domain.AiCoreState
import domain.AiEffect

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope

import tea.Feature

import ui.menu.items.AiMenuOptionItemData

class AiMenuOptionItemViewModel @Inject constructor(
    private val core: Feature<AiCoreMessage, AiCoreState, AiEffect>
) {
    private val _state = MutableLiveData<AiMenuOptionItemData>()

    val state: LiveData<AiMenuOptionItemData>
        get() = _state

    fun setData(data: AiMenuOptionItemData) {
        _state.value = data
    }

    fun click() {
        // A click before any setData sends nothing, because the state is still empty.
        _state.value?.type?.let {
            core.accept(GlobalScope, AiCoreMessage.Rephrase(it))
        }
    }
}
