/*
 * Declares loading email-matching data, trying to show it, and reporting shown, not shown or
 * failed to a callback, with a cancellable Disposable.
 */
package com.vk.auth.oauth.ui.matching

import com.vk.auth.oauth.model.VkEmailMatching
import io.reactivex.rxjava3.disposables.Disposable

interface EmailMatching {

    sealed class ModalResult {
        class WasShown(val value: VkEmailMatching) : ModalResult()
        class WasNotShown(val value: VkEmailMatching) : ModalResult()
        class Failed(val throwable: Throwable) : ModalResult()
    }

    fun loadDataAndShow(onResult: (ModalResult) -> Unit): Disposable

}
