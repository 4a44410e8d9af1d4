/*
 * Fetches the email-binding data on an IO thread and maps it to VkEmailMatching. On the main
 * thread it asks the superapp UI router to open the modal. The router's boolean picks WasShown or
 * WasNotShown, and a fetch or mapping error becomes Failed.
 */
package com.vk.auth.oauth.ui.matching

import com.vk.auth.oauth.model.VkEmailMatching
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappUiRouter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class EmailMatchingImpl : EmailMatching {

    override fun loadDataAndShow(onResult: (EmailMatching.ModalResult) -> Unit): Disposable {
        // Disposing the returned Disposable before the request finishes means onResult is not
        // called.
        return fetchEmailMatching()
            .subscribe(
                { vkEmailMatching ->
                    val result = if (superappUiRouter.openEmailMatchingModal(vkEmailMatching)) {
                        EmailMatching.ModalResult.WasShown(vkEmailMatching)
                    } else {
                        EmailMatching.ModalResult.WasNotShown(vkEmailMatching)
                    }
                    onResult(result)
                },
                {
                    onResult(EmailMatching.ModalResult.Failed(it))
                },
            )
    }

    companion object {

        private fun fetchEmailMatching(): Single<VkEmailMatching> {
            return superappApi.email.getEmailForBinding()
                .subscribeOn(Schedulers.io())
                .map { dto -> VkEmailMatching(dto.email, dto.mobileLink, dto.webLink) }
                .observeOn(AndroidSchedulers.mainThread())
        }

    }

}
