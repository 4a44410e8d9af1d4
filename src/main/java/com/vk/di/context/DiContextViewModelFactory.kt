/*
 * Factory that ignores the requested class and always builds a DiContextViewModel, shared through
 * one instance.
 */
package com.vk.di.context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class DiContextViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return DiContextViewModel() as T
    }

    companion object {
        val instance: DiContextViewModelFactory = DiContextViewModelFactory()
    }
}
