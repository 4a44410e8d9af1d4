/*
 * Returns a new AiMenuViewModel for any requested class; modelClass is never read.
 */
package ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AiMenuViewModelFactory() : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AiMenuViewModel() as T
}
