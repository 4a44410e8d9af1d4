/*
 * Loads the verification methods for a session and turns them into the state shown by the attached
 * view, recording statistics at each step. Attaching a view starts the request, so the sid must
 * already be set. On success the items are mapped, sorted, filtered and given a restore entry, and
 * a countdown timer then pushes decremented lists back through stateListener. On failure the error
 * is sorted into an error state. Both paths write the shared state field, which onAttachView
 * replays to a newly attached view; detaching disposes the request and cancels the timer.
 */
package com.vk.auth.verification.method_selection.impl

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.common.R
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.main.AuthLib
import com.vk.auth.restore.RestoreReason
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.isFloodError
import com.vk.auth.utils.isNoAvailableValidateWays
import com.vk.auth.verification.method_selection.api.MethodSelectorErrorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepository
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepositoryImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.mapToDomain
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse
import com.vk.core.extensions.addTo
import com.vk.core.extensions.removeItemIf
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.Lazy

class MethodSelectorPresenter(
    context: Context
) : MethodSelectorContract.Presenter {

    /**
     * The application context is kept only to resolve the restore title string.
     */
    private val applicationContext = context.applicationContext

    /**
     * Must be set through setSid before onAttachView, because requireNotNull there throws
     * IllegalArgumentException when it is null.
     */
    private var sessionId: String? = null
    private var login: String? = null
    private var selectedType: VerificationMethodTypes? = null
    private var view: MethodSelectorContract.View? = null
    private var errorCallback: MethodSelectorErrorCallback? = null
    private var timer: MethodSelectorTimer? = null
    /**
     * Starts as Loading, so a view attached before the response arrives shows the loading state.
     */
    private var state: MethodSelectorContract.State = MethodSelectorContract.State.Loading

    /**
     * A selected type is hidden from the list only if it is in this list; any other selected type
     * stays visible.
     */
    private val availableTypes = listOf(
        VerificationMethodTypes.RESERVE_CODE,
        VerificationMethodTypes.PASSKEY,
        VerificationMethodTypes.PASSWORD,
        VerificationMethodTypes.CODEGEN,
    )

    private val disposables = CompositeDisposable()
    private val repository: MethodSelectorRepository = MethodSelectorRepositoryImpl
    private val uiStateMapper = VerificationMethodToUiStateMapper(context)

    /**
     * Built on first access, which happens in onAttachView after the view field is assigned, so
     * the delegate comes from the attached view.
     */
    private val errorHandler: Lazy<CommonApiErrorHandler> = lazy {
        CommonApiErrorHandlerFactory.fromDelegate(view?.createCommonApiErrorViewDelegate())
    }

    /**
     * Receives the initial Loading state.
     */
    private val stat = MethodSelectorStat(state)
    /**
     * Called on each timer tick. It does the same work as setState, so the ticked list replaces
     * the current state and reaches the view.
     */
    private val stateListener: (List<MethodSelectorItem>) -> Unit = {
        val newState = MethodSelectorContract.State.fromData(it)
        state = newState
        view?.setState(newState)
        stat.onStateUpdated(state)
    }

    override fun setSid(sid: String) {
        this.sessionId = sid
    }

    override fun setLogin(login: String) {
        this.login = login
    }

    override fun setSelectedType(selectedType: VerificationMethodTypes) {
        this.selectedType = selectedType
    }

    override fun setOnErrorCallback(callback: MethodSelectorErrorCallback?) {
        errorCallback = callback
    }

    override fun onVerificationTypeClick(type: VerificationMethodTypes) {
        stat.onVerificationTypeChoose(type)
    }

    override fun onRestoreOpen() {
        // A login that was never set is passed on as null; otherwise it is trimmed first.
        AuthLib.signUpRouter.openRestore(
            RestoreReason.NoAvailableVerificationMethodsError(
                login = login?.trim()
            )
        )
    }

    override fun onError() {
        errorCallback?.onError()
    }

    override fun onRestoreClick() {
        stat.onRestoreChoose()
    }

    override fun onDetachView() {
        // Stops the pending request and the countdown, so neither can update the view after it is
        // detached.
        disposables.dispose()
        timer?.cancel()
        stat.onCloseMethodSelector()
    }

    override fun onAttachView(view: MethodSelectorContract.View) {
        this.view = view
        // Shows the current state right away, which is the last loaded or error state if the
        // request finished earlier.
        view.setState(state)
        repository.getVerificationMethods(
            requireNotNull(sessionId) { "Sid must be set in order to make network requests." }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeWithApiErrorHandle(
                apiErrorHandler = errorHandler.value,
                error = { handleGetVerificationMethodError(it) },
                success = { onLoadVerificationMethodsSuccess(it) }
            ).addTo(disposables)
    }

    private fun setState(newState: MethodSelectorContract.State) {
        state = newState
        view?.setState(newState)
        stat.onStateUpdated(state)
    }

    private fun handleGetVerificationMethodError(commonError: CommonApiError) {
        val error = commonError.error
        // The order of checks matters: IO failures win first, then any error that is not a VK API
        // exception, then flood, then no available validate ways, and everything else becomes
        // CommonError.
        val newState: MethodSelectorContract.State.Error = if (VkAuthErrorsUtils.isIOError(error)) {
            MethodSelectorContract.State.Error.IoError(commonError)
        } else if (error !is VKApiExecutionException) {
            MethodSelectorContract.State.Error.NotVKApiExecutionError(commonError)
        } else if (error.isFloodError()) {
            MethodSelectorContract.State.Error.FloodError(commonError)
        } else if (error.isNoAvailableValidateWays()) {
            MethodSelectorContract.State.Error.NoAvailableValidateWaysError(commonError)
        } else {
            MethodSelectorContract.State.Error.CommonError(commonError)
        }
        setState(newState)
        stat.onVerificationMethodsError()
    }

    private fun onLoadVerificationMethodsSuccess(response: EcosystemGetVerificationMethodsResponse) {
        val items = response.verificationMethods
            .map { uiStateMapper.map(it) }
            .sortedBy { it.priority }
            .toMutableList()
        // Removal happens only when more than one method exists, so a single method is kept even
        // if it is the selected one.
        if (selectedType != null && items.size > 1) {
            items.removeItemIf { removeSelectedVerificationType(it) }
        }
        // With priorities 1 and 3 the restore item gets 3; an empty list gives 0. Since the list
        // is sorted ascending, appending the restore item keeps it last.
        val maxPriority = items.maxOfOrNull { it.priority } ?: 0
        val restoreTitle = applicationContext.getString(
            R.string.vk_otp_method_selection_verification_methods_restore_access_title
        )
        items.add(MethodSelectorItem.RestoreType(restoreTitle, maxPriority))
        setState(MethodSelectorContract.State.fromData(items))
        stat.onVerificationMethodsSuccess()

        // The state is copied to a local so the Loaded smart cast works; the check fails if
        // fromData produced something other than Loaded.
        val currentState = state
        if (currentState is MethodSelectorContract.State.Loaded) {
            val data = currentState.data
            // The countdown runs for the longest timeout among the verification methods
            val longestTimeoutType = data
                .filterIsInstance<MethodSelectorItem.VerificationType>()
                .maxByOrNull { it.timeoutSeconds }
            // This is null when there are no VerificationType items, for example when only the
            // restore item is left, and then no timer starts.
            if (longestTimeoutType != null) {
                // The timer gets the loaded list as its starting point, and every tick overwrites
                // state through stateListener.
                val newTimer = MethodSelectorTimer(longestTimeoutType.timeoutSeconds, data, stateListener)
                newTimer.start()
                timer = newTimer
            }
        }
    }

    // Hides the already selected method when it is one of the alternative types
    private fun removeSelectedVerificationType(item: MethodSelectorItem): Boolean {
        val type = item as? MethodSelectorItem.VerificationType
        // Items that are not VerificationType map to null, and selectedType is non-null here
        // because of the check at 149, so the restore item is never removed.
        return availableTypes.contains(selectedType) && type?.mapToDomain() == selectedType
    }

    companion object

}
