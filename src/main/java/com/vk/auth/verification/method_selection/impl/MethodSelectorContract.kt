/*
 * Declares the view–presenter contract for choosing a verification method. A Presenter is bound
 * with onAttachView and unbound with onDetachView. It takes the sid, login, selected type and
 * error callback, and receives the click events for a method type or for restoring access. The
 * View offers matching setters and renders a State. That State is Loading, Loaded with a list of
 * items, or one of five Error kinds, each wrapping the CommonApiError it came from.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.auth.base.CommonApiErrorView
import com.vk.auth.verification.method_selection.api.MethodSelectorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorErrorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.superapp.core.errors.CommonApiError

interface MethodSelectorContract {
    interface View : CommonApiErrorView {
        fun setSid(sid: String)
        fun setLogin(login: String)
        fun setSelectedType(selectedType: VerificationMethodTypes)
        fun setState(state: State)
        /**
         * Unlike setOnMethodSelectorListener, this parameter is nullable and accepts null.
         */
        fun setOnMethodSelectorErrorListener(listener: MethodSelectorErrorCallback?)
        fun setOnMethodSelectorListener(listener: MethodSelectorCallback)
    }

    interface Presenter {
        fun onError()
        fun onAttachView(view: View)
        fun onDetachView()
        fun setSid(sid: String)
        fun setLogin(login: String)
        fun setSelectedType(selectedType: VerificationMethodTypes)
        fun setOnErrorCallback(callback: MethodSelectorErrorCallback?)
        fun onVerificationTypeClick(type: VerificationMethodTypes)
        fun onRestoreClick()

        fun onRestoreOpen()
    }

    interface State {
        data class Loaded(val data: List<MethodSelectorItem>) : State
        /**
         * A singleton object, so every Loading state is the same instance.
         */
        object Loading : State

        /**
         * Sealed, so a when over Error subtypes can be exhaustive. Each subtype exposes its
         * wrapped error through apiError.
         */
        sealed class Error(val apiError: CommonApiError) : State {
            class CommonError(apiError: CommonApiError) : Error(apiError)
            class FloodError(apiError: CommonApiError) : Error(apiError)
            class IoError(apiError: CommonApiError) : Error(apiError)
            class NoAvailableValidateWaysError(apiError: CommonApiError) : Error(apiError)
            class NotVKApiExecutionError(apiError: CommonApiError) : Error(apiError)
        }

        companion object {
            /**
             * An empty list yields Loading, not an empty Loaded. For example,
             * fromData(emptyList()) gives Loading and fromData(listOf(item)) gives Loaded([item]).
             * A Loaded made here therefore never holds an empty list.
             */
            fun fromData(data: List<MethodSelectorItem>): State {
                return if (data.isEmpty()) {
                    Loading
                } else {
                    Loaded(data)
                }
            }
        }
    }
}
