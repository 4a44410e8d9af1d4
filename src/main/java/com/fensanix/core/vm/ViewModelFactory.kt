/*
 * Ignores modelClass and returns whatever the injected provider yields, so each factory serves one
 * ViewModel type, through an unchecked cast.
 */
package com.fensanix.core.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory<T : ViewModel> @Inject constructor(private val viewModelProvider: Provider<T>) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override
    fun <VM : ViewModel> create(modelClass: Class<VM>): VM = viewModelProvider.get() as VM
}
