/*
 * Dialog callback that disposes the wrapped Rx Disposable each time it is invoked, and it fits the
 * listener type of setOnCancelListener.
 */
package com.vk.superapp.core.ui

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Слушатель диалога, вызывающий Disposable.dispose()
 */
internal class DisposeListener(private val disposable: Disposable) : (VkDialogInterface) -> Unit {
    override fun invoke(it: VkDialogInterface) {
        disposable.dispose()
    }
}
