/*
 * Runs the verification-method step of sign-in, where the user picks how to get a one-time code,
 * enters it, and the server checks it. A chosen method type goes through
 * handleVerificationMethodType, which either sets a code state at once or asks the repository to
 * send a code and then sets the state from the reply. Codes arrive from typing, from SMS user
 * consent or from the clipboard; the last two pass through messageProcessor into
 * onNewCodeReceivedFromSms. runCheckOtp then checks the code. The code and codeState setters both
 * redraw the view, and lastCodeState keeps the last non-Loading state so a failed send can fall
 * back to it.
 */
package com.vk.auth.verification.otp.method_selector.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.vk.api.generated.ecosystem.dto.EcosystemCheckOtpResponseDto
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.api.models.AuthResult
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.common.R as commonR
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.web.PasskeyWebAuthScreen
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.isNoAvailableValidateWays
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.auth.verification.base.states.MethodSelectorCodeState.AppGenerator
import com.vk.auth.verification.base.states.MethodSelectorCodeState.CallReset
import com.vk.auth.verification.base.states.MethodSelectorCodeState.Email
import com.vk.auth.verification.base.states.MethodSelectorCodeState.LibverifyCallIn
import com.vk.auth.verification.base.states.MethodSelectorCodeState.LibverifyCallReset
import com.vk.auth.verification.base.states.MethodSelectorCodeState.LibverifyMobileId
import com.vk.auth.verification.base.states.MethodSelectorCodeState.LibverifySms
import com.vk.auth.verification.base.states.MethodSelectorCodeState.Loading
import com.vk.auth.verification.base.states.MethodSelectorCodeState.Passkey
import com.vk.auth.verification.base.states.MethodSelectorCodeState.Push
import com.vk.auth.verification.base.states.MethodSelectorCodeState.Reserve
import com.vk.auth.verification.base.states.MethodSelectorCodeState.Sms
import com.vk.auth.verification.otp.method_selector.OtpVerificationStat
import com.vk.auth.verification.otp.method_selector.clipboard.OtpClipboardManager
import com.vk.auth.verification.otp.method_selector.code.OtpMessageProcessor
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepository
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepositoryImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodGeneralState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.mapToDomain
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod
import com.vk.auth.verification.otp.method_selector.data.models.check.otp.CheckOtpRequestParams
import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse
import com.vk.auth.verification.otp.method_selector.sms.OtpSmsMessageHandler
import com.vk.auth.verification.otp.method_selector.sms.OtpSmsReceiver
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger
import com.vk.toggle.anonymous.SakFeatures
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Base presenter shared by concrete method-selector screens. Subclasses override useCode to act on
 * a finished code and can call runCheckOtp from it; activityStarter is handed to the SMS handler
 * so it can launch the consent activity.
 */
internal abstract class BaseCheckMethodSelectorPresenter<V : CheckMethodSelectorContract.CheckView> internal constructor(
    verificationMethodState: VerificationMethodState?,
    savedState: Bundle?,
    protected val sid: String,
    protected val info: CheckPresenterInfo,
    activityStarter: ( Intent, requestCode: Int ) -> Unit
) : BaseAuthPresenter<V>(), CheckMethodSelectorContract.CheckPresenter<V> {

    /**
     * Holds either a VerificationMethodTypes, which attachView replays through
     * handleVerificationMethodType, or a VerificationMethodGeneralState, where LOADING makes
     * attachView fetch the method list; handleVerificationMethodType overwrites it with the last
     * chosen type.
     */
    private var verificationMethod: VerificationMethodState? = verificationMethodState

    protected var code: String = ""
        set(value) {
            field = value
            updateViewByState()
        }

    protected var isCodeAutocomplete: Boolean = false

    protected var codeState: MethodSelectorCodeState = restoreCodeState(savedState)
        set(value) {
            field = value
            updateViewByState()
            if (value != Loading) {
                lastCodeState = value
            }
        }

    /**
     * Property initializers do not call the setter, so this seeds the fallback from a restored
     * state directly; null when nothing was restored and the screen starts in Loading.
     */
    private var lastCodeState: MethodSelectorCodeState? = if (codeState == Loading) null else codeState

    /**
     * Falls back to the digit count of the current state, so it changes whenever a send reply
     * replaces codeState.
     */
    protected open val codeLength: Int
        get() = codeState.digitsCount

    protected val repository: MethodSelectorRepository
        get() = methodSelectorRepository

    /**
     * Only the two auth info variants carry verification data; for any other info this stays null,
     * and restore, passkey and password routing then get no login.
     */
    private val verificationData: VerificationScreenData? = (info as? CheckPresenterInfo.MethodSelectorAuth)?.verificationData
        ?: (info as? CheckPresenterInfo.PasswordLessAuth)?.verificationData

    protected val verificationStat: OtpVerificationStat =
        OtpVerificationStat(codeState, this, info)

    /**
     * Picks the interface's default authScreen over the one inherited from BaseAuthPresenter,
     * which is required because both supertypes provide it.
     */
    override val authScreen: AuthStatSender.Screen
        get() = super<CheckMethodSelectorContract.CheckPresenter>.authScreen

    /**
     * The lambda reads codeLength on each call, so the processor always matches against the digit
     * count of the current state, not the one at construction.
     */
    val messageProcessor: OtpMessageProcessor = OtpMessageProcessor { codeLength }

    private val methodSelectorRepository = MethodSelectorRepositoryImpl
    /**
     * SMS messages from the consent activity are passed to the same processMessage that clipboard
     * text uses, so both sources end in onNewCodeReceivedFromSms.
     */
    private val smsMessageHandler: OtpSmsMessageHandler = OtpSmsMessageHandler(
        verificationStat,
        activityStarter,
        messageProcessor::processMessage
    )
    private val smsReceiver: OtpSmsReceiver = OtpSmsReceiver(appContext, smsMessageHandler::startActivityForSmsRetrieve)
    private val smsRetrieverClient: SmsRetrieverClient = SmsRetriever.getClient(appContext)
    private val clipboardManager: OtpClipboardManager = OtpClipboardManager(appContext)

    init {
        // The receiver is registered for the presenter's lifetime and unregistered in onDestroy;
        // detected codes are disposed on destroy, not on detach, so they keep arriving while no
        // view is attached.
        smsReceiver.register()

        messageProcessor.detectedCode
            .subscribe(::onNewCodeReceivedFromSms)
            .disposeOnDestroy()
    }

    /**
     * Marks the code as autocompleted, stores it (which redraws the view) and pushes it into the
     * input field; with a full-length code and the continue feature not disabled it is used at
     * once without a tap.
     */
    private fun onNewCodeReceivedFromSms(code: String) {
        isCodeAutocomplete = true
        this.code = code
        view?.setCode(code)
        if (isAutoContinue) {
            useCode(code)
        }
    }

    override fun onRestoreClicked() {
        verificationStat.onRestoreProceed()
        authRouter.openRestore(RestoreReason.PrimaryFactorChoice(verificationData?.login))
    }

    override fun onAnotherPhoneClick(sid: String) {
        signUpRouter.openEnterPhone(sid)
    }

    /**
     * Clipboard text is handled only when the manager accepts it and the user has not typed
     * anything, so a pasted code never replaces existing input; remembering it as last copied lets
     * the manager recognize the same clip later. The boolean tells the caller whether processing
     * happened.
     */
    override fun onClipboardProcess(): Boolean {
        val currentClipboard = clipboardManager.currentClipboard
        val shouldBeProcessed = clipboardManager.isClipboardCouldBeProcessed(currentClipboard) && code.isBlank()
        if (shouldBeProcessed && currentClipboard != null) {
            messageProcessor.processMessage(currentClipboard)
            clipboardManager.setLastCopiedClipboard(currentClipboard)
        }
        return shouldBeProcessed
    }

    /**
     * Only the SMS retrieve request code is handled here; all other results go to the base
     * presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        if (smsMessageHandler.isSmsRetrieveRequestCode(requestCode)) {
            smsMessageHandler.handleActivityResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    override fun onContinueClick() {
        useCode(code = code)
    }

    /**
     * Opens the method picker with the current state mapped to its domain form, so the view can
     * tell which method is active.
     */
    override fun onConfirmAnotherWayClick() {
        verificationStat.onConfirmAnotherWay()

        statSender.onClick(authScreen, AuthStatSender.Status.DEFAULT, AuthStatSender.Element.RESEND_CODE_BUTTON)
        view?.showMethodSelectorView(codeState.mapToDomain())
    }

    override fun onSuccessAuth(authResult: AuthResult) {
        statSender.onAuthSuccess(authScreen)
    }

    override fun onDestroy() {
        super.onDestroy()
        smsReceiver.unregister()
    }

    /**
     * Picking a method in the selector view takes the same path as a replayed or server-chosen
     * method.
     */
    override fun onVerificationTypeClick(type: VerificationMethodTypes) {
        handleVerificationMethodType(type = type)
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        // Saved under KEY_CODE_STATE and read back by restoreCodeState on recreation.
        outState.putParcelable(KEY_CODE_STATE, codeState)
    }

    protected fun sendStatsByState() {
        verificationStat.onCodeStateUpdated(codeState)
    }

    protected open fun needShowKeyboard(): Boolean = true

    /**
     * Example: codeLength 6 and code "123456" gives true unless FEATURE_CONTINUE_OTP_DISABLED is
     * on; a state with 0 digits never auto-continues, whatever is typed.
     */
    protected open val isAutoContinue: Boolean
        get() = codeLength > 0 && code.length == codeLength && SakFeatures.Type.FEATURE_CONTINUE_OTP_DISABLED.hasFeatureEnabled().not()

    /**
     * Subclasses override this to act on the code; the base only records the continue event.
     */
    protected open fun useCode(code: String) {
        verificationStat.onContinueClick()
    }

    /**
     * Logs a fixed debug message; callers then return or carry on with a fallback value.
     */
    protected fun Throwable.throwExceptionInDebug() {
        VKCLogger.d("Debug Exception in BaseCheckMethodSelectorPresenter")
    }

    /**
     * Called from both the code and codeState setters; a blank or whitespace-only code keeps
     * Continue locked.
     */
    protected fun updateViewByState() {
        view?.showByCodeState(codeState)

        if (code.isBlank()) {
            view?.lockContinueButton()
        } else {
            view?.unlockContinueButton()
        }
    }

    /**
     * Returns true when the error was fully handled here: network I/O errors show the no-network
     * error, and any error that is not a VKApiExecutionException is shown by handleNonApiError.
     * False means an API exception is left for the caller to handle.
     */
    protected fun handleCommonErrors(commonError: CommonApiError): Boolean {
        verificationStat.onCommonError(commonError)

        val error = commonError.error
        return if (VkAuthErrorsUtils.isIOError(error)) {
            commonError.show { showNoNetworkError(error) }
            true
        } else {
            handleNonApiError(commonError)
        }
    }

    /**
     * Only MethodSelectorAuth carries the verification data that onCheckOtpSuccess needs, so any
     * other info logs and returns without a request.
     */
    protected fun runCheckOtp(code: String) {
        if (info !is CheckPresenterInfo.MethodSelectorAuth) {
            IllegalStateException("This method should be used only for method selector auth.").throwExceptionInDebug()
            return
        }

        // Only states that are confirmed with an entered code go through checkOtp
        val isCodeCheckState = when (codeState) {
            is AppGenerator,
            is CallReset,
            is Email,
            is Push,
            is Reserve,
            is Sms -> true

            is Passkey,
            is LibverifyCallReset,
            is LibverifySms,
            is LibverifyMobileId,
            is LibverifyCallIn,
            Loading -> false
        }
        // Passkey, Libverify and Loading states are not checked with a code here, so the call
        // quietly does nothing in them.
        if (!isCodeCheckState) {
            return
        }

        // Maps the state to the method name sent with the check request; for example an Sms state
        // sends "sms" and a Reserve state sends "reserve_code".
        val method: String = when (codeState) {
            is AppGenerator -> "codegen"
            is CallReset -> "callreset"
            is Email -> "email"
            is Push -> "push"
            is Reserve -> "reserve_code"
            is Sms -> "sms"
            is Passkey,
            is LibverifyCallReset,
            is LibverifySms,
            is LibverifyMobileId,
            is LibverifyCallIn,
            Loading -> {
                IllegalStateException("checkOtp is called when the screen state is incorrect").throwExceptionInDebug()
                ""
            }
        }

        // Success and failure stats are sent before checkSubCode and the error handler run;
        // withProgress shows progress while the request is in flight, and the subscription lives
        // until the presenter is destroyed.
        repository.checkOtp(CheckOtpRequestParams(sid, code, method))
            .doOnNext {
                statSender.onValidatePhoneConfirmSuccess(authScreen)
            }
            .doOnError {
                statSender.onValidatePhoneConfirmError(authScreen, it)
            }
            .checkSubCode()
            .withProgress()
            .subscribeWithApiErrorHandle(
                commonApiErrorHandler,
                ::onCheckOtpSuccess,
                ::onCheckOtpError
            )
            .disposeOnDestroy()
    }

    private fun handleVerificationMethodType(type: VerificationMethodTypes) {
        // Stored before the dispatch so a later attachView or cache update sees the latest choice,
        // including passkey and password, which leave codeState unchanged.
        verificationMethod = type

        when (type) {
            VerificationMethodTypes.CALLRESET -> {
                // Methods whose code is sent by the server show Loading until the reply arrives;
                // the matching onSendOtp*Success then sets the real state with its digit count.
                codeState = Loading
                repository.sendOtpCallReset(sid)
                    .subscribeSendOtp(onSendOtpSuccess = ::onSendOtpCallResetSuccess)
                    .disposeOnDestroy()
            }

            VerificationMethodTypes.CODEGEN -> {
                // Generator and reserve codes need no send, so the state is set and reported at
                // once.
                codeState = AppGenerator()
                sendStatsByState()
            }

            VerificationMethodTypes.EMAIL -> {
                codeState = Loading
                repository.sendOtpEmail(sid)
                    .subscribeSendOtp(onSendOtpSuccess = ::onSendOtpEmailSuccess)
                    .disposeOnDestroy()
            }

            VerificationMethodTypes.PASSKEY -> {
                val checkInfo = PasskeyCheckInfo(
                    verificationData?.login.orEmpty(),
                    sid,
                    PasskeyAlternative.METHOD_SELECTOR,
                    PasskeyWebAuthScreen.PASSKEY_OTP,
                    verificationData is VerificationScreenData.Phone
                )
                // Passkey and password open other screens through the router and leave this
                // screen's code state as it is.
                authRouter.openPasskeyCheck(checkInfo)
            }

            VerificationMethodTypes.PASSWORD -> {
                // With no verification data there is no login to hand to the password screen, so
                // nothing happens.
                val data = verificationData ?: return
                val isPhone = data is VerificationScreenData.Phone
                val fullscreenPasswordData = FullscreenPasswordData(data.login, isPhone, data.sid, true)
                authRouter.openPasswordMethodSelectorCheck(fullscreenPasswordData)
                verificationStat.setPasswordScreenFields()
            }

            VerificationMethodTypes.PUSH -> {
                codeState = Loading
                repository.sendOtpPush(sid)
                    .subscribeSendOtp(onSendOtpSuccess = ::onSendOtpPushSuccess)
                    .disposeOnDestroy()
            }

            VerificationMethodTypes.RESERVE_CODE -> {
                codeState = Reserve()
                sendStatsByState()
            }

            VerificationMethodTypes.SMS -> {
                codeState = Loading

                // Запускаем получение кода из смс
                smsRetrieverClient.startSmsUserConsent(null)

                repository.sendOtpSms(sid)
                    .subscribeSendOtp(onSendOtpSuccess = ::onSendOtpSmsSuccess)
                    .disposeOnDestroy()
            }

            else -> Unit
        }
    }

    /**
     * Used after a send fails with one of the priority codes: the repository's cache is first told
     * which type was current, then the cached list is reduced to methods with fallback available,
     * checked to be non-empty, and the smallest-priority method is started.
     */
    private fun loadVerificationMethods() {
        methodSelectorRepository.updateCachedVerificationMethods(verificationMethod as? VerificationMethodTypes)
        methodSelectorRepository.getVerificationMethodsWithCache(sid)
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.verificationMethods.filter { method -> method.isFallbackAvailable } }
            .doOnNext { it.throwIfNoVerificationMethodsAvailable() }
            .map { it.selectPriorityType() }
            .withProgress()
            .subscribeWithApiErrorHandle(
                commonApiErrorHandler,
                ::handleVerificationMethodType,
                ::handleGetVerificationMethodError
            )
            .disposeOnDestroy()
    }

    /**
     * Called from attachView in the LOADING state; unlike loadVerificationMethods it skips the
     * cache and the fallback filter and picks straight from the full list.
     */
    private fun requestVerificationMethods() {
        methodSelectorRepository.getVerificationMethods(sid)
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.verificationMethods.selectPriorityType() }
            .withProgress()
            .subscribeWithApiErrorHandle(
                commonApiErrorHandler,
                ::handleVerificationMethodType,
                ::handleGetVerificationMethodError
            )
            .disposeOnDestroy()
    }

    /**
     * Lower priority value wins: with SMS at 2 and PUSH at 1, PUSH is chosen. minBy throws on an
     * empty list, so loadVerificationMethods checks for emptiness first.
     */
    private fun List<EcosystemVerificationMethod>.selectPriorityType(): VerificationMethodTypes {
        return this.minBy { it.priority }.type
    }

    /**
     * Raising an API exception here turns an empty list into the error path, so
     * handleGetVerificationMethodError handles it with a localized title and subcode 1129.
     */
    private fun List<EcosystemVerificationMethod>.throwIfNoVerificationMethodsAvailable() {
        if (this.isEmpty()) {
            throw VKApiExecutionException(
                5,
                "",
                true,
                getString(commonR.string.vk_otp_method_selection_code_entering_no_available_methods_title),
                subcode = 1129
            )
        }
    }

    /**
     * After handleCommonErrors returns false the error is an API exception, because non-API errors
     * were already shown there; only then is the no-validate-ways case split out to the restore
     * dialog.
     */
    private fun handleGetVerificationMethodError(e: CommonApiError) {
        if (handleCommonErrors(e)) {
            return
        }

        val error = e.error
        if (error is VKApiExecutionException) {
            if (error.isNoAvailableValidateWays) {
                verificationStat.onNoAvailableFactors()
                e.show { showNoAvailableMethodsDialog() }
            } else {
                e.show()
            }
        }
    }

    /**
     * Email, push and passkey states set the silent auth source before sign-up continues, so the
     * auth meta info records which factor confirmed the login.
     */
    private fun onCheckOtpSuccess(dto: EcosystemCheckOtpResponseDto) {
        verificationStat.onSuccessVerification()
        if (info is CheckPresenterInfo.MethodSelectorAuth) {
            when (codeState) {
                is Email -> signUpData.authMetaInfo = signUpData.authMetaInfo.copy(silentAuthSource = SilentAuthSource.BY_EMAIL)
                is Push -> signUpData.authMetaInfo = signUpData.authMetaInfo.copy(silentAuthSource = SilentAuthSource.BY_ECOSYSTEM_PUSH)
                is Passkey -> signUpData.authMetaInfo = signUpData.authMetaInfo.copy(silentAuthSource = SilentAuthSource.BY_PASSKEY)
                else -> Unit
            }
            signUpStrategy.onCheckOtpInternal(info.verificationData, dto, authActionsDelegate)
            signUpData.login = info.verificationData.login
        } else {
            IllegalStateException("This method should be used only for method selector auth.").throwExceptionInDebug()
        }
    }

    /**
     * Clears the field first, so the user re-enters the code after any failure.
     */
    private fun onCheckOtpError(e: CommonApiError) {
        clearCodeInputEditText()
        verificationStat.onConfirmError(e.error)
        if (handleCommonErrors(e).not()) {
            showCheckOtpError(e)
        }
    }

    /**
     * Each send reply rebuilds the state with the server's digit count, so codeLength and
     * auto-continue follow it; push keeps only the length.
     */
    private fun onSendOtpCallResetSuccess(response: SendOtpResponse) {
        codeState = CallReset(response.codeLength, response.info)
        sendStatsByState()
    }

    private fun onSendOtpEmailSuccess(response: SendOtpResponse) {
        codeState = Email(response.codeLength, response.info)
        sendStatsByState()
    }

    private fun onSendOtpPushSuccess(response: SendOtpResponse) {
        codeState = Push(response.codeLength)
        sendStatsByState()
    }

    private fun onSendOtpSmsSuccess(response: SendOtpResponse) {
        codeState = Sms(response.codeLength, response.info)
        sendStatsByState()
    }

    /**
     * The two priority codes trigger a new method selection instead of an error dialog; any other
     * API error shows the send error dialog.
     */
    private fun onSendOtpError(e: CommonApiError) {
        if (handleCommonErrors(e)) {
            return
        }

        val error = e.error
        when {
            error is VKApiExecutionException && error.code == PRIORITY_DUPLICATE_EXCEPTION -> loadVerificationMethods()

            error is VKApiExecutionException && error.code == PRIORITY_UNAVAILABLE_EXCEPTION -> loadVerificationMethods()

            else -> showSendOtpError(e)
        }
    }

    /**
     * Runs the send reply on the main thread with progress and routes errors to onSendOtpError;
     * the caller disposes the returned subscription on destroy.
     */
    private fun Observable<SendOtpResponse>.subscribeSendOtp(
        onSendOtpSuccess: (SendOtpResponse) -> Unit
    ): Disposable {
        return this
            .observeOn(AndroidSchedulers.mainThread())
            .withProgress()
            .subscribeWithApiErrorHandle(
                commonApiErrorHandler,
                onSendOtpSuccess,
                ::onSendOtpError
            )
    }

    private fun showSendOtpError(e: CommonApiError) {
        // Non-API errors never get here, because handleCommonErrors handles them first.
        if (e.error !is VKApiExecutionException) {
            return
        }
        val error = e.error

        val detailedError = VkAuthErrorsUtils.getDetailedError(appContext, error)

        // Every way of leaving the dialog rolls back to the last non-Loading state, or closes the
        // screen when the first send failed and there is nothing to return to.
        val errorHandler: () -> Unit = {
            val state = lastCodeState
            if (state == null) {
                view?.closeScreen()
            } else {
                codeState = state
            }
        }

        view?.showDialog(
            title = getString(commonR.string.vk_auth_error),
            message = detailedError.text,
            positiveButtonText = getString(commonR.string.vk_ok),
            onPositiveButtonClick = errorHandler,
            onNegativeButtonClick = errorHandler,
            cancelable = false,
            onDismiss = errorHandler,
            onCancel = errorHandler
        )
    }

    private fun handleNonApiError(e: CommonApiError): Boolean {
        val error = e.error
        // Returning false passes API exceptions on to the caller's own handling.
        if (error is VKApiExecutionException) return false

        val detailedError = VkAuthErrorsUtils.getDetailedError(appContext, error)

        e.show { view?.showError(detailedError) }
        return true
    }

    private fun showNoNetworkError(error: Throwable) {
        val detailedError = VkAuthErrorsUtils.getDetailedError(appContext, error)
        view?.showError(detailedError)
    }

    private fun showCheckOtpError(e: CommonApiError) {
        val error = e.error
        if (error !is VKApiExecutionException) {
            return
        }

        val detailedError = VkAuthErrorsUtils.getDetailedError(appContext, error)

        // Error code 1110 is shown as a custom error that also clears the code; other codes use
        // the general error display.
        when (error.code) {
            1110 -> e.show { view?.showCustomError(detailedError.text, clearCode = true) }
            else -> e.show { view?.showError(detailedError) }
        }
    }

    protected fun clearCodeInputEditText() {
        view?.setCode("")
    }

    internal fun showNoAvailableMethodsDialog() {
        // The dialog needs a view; the callbacks read this.view again because it may have changed
        // by the time they run.
        val view = view ?: return

        // The dialog cannot be cancelled, and every exit closes the screen; only the positive
        // button opens restore first.
        view.showDialog(
            title = getString(commonR.string.vk_otp_method_selection_code_entering_no_available_methods_title),
            message = getString(commonR.string.vk_otp_method_selection_code_entering_no_available_methods_subtitle),
            positiveButtonText = getString(commonR.string.vk_otp_method_selection_code_entering_no_available_methods_restore_button_title),
            onPositiveButtonClick = {
                authRouter.openRestore(RestoreReason.NoAvailableVerificationMethodsError(verificationData?.login))
                this.view?.closeScreen()
            },
            negativeButtonText = getString(commonR.string.close),
            onNegativeButtonClick = { this.view?.closeScreen() },
            cancelable = false,
            onDismiss = { this.view?.closeScreen() },
            onCancel = { this.view?.closeScreen() }
        )
    }

    /**
     * Order matters: stats and the method dispatch run before the state is drawn, then code-change
     * events are subscribed for this view and the keyboard is shown if the subclass allows it.
     */
    override fun attachView(view: V) {
        super.attachView(view)
        view.createTitleController()
        sendStatsByState()
        when (val method = verificationMethod) {
            is VerificationMethodTypes -> handleVerificationMethodType(type = method)
            is VerificationMethodGeneralState -> {
                when (method) {
                    // Only LOADING fetches the list; other general states leave the screen as
                    // restored.
                    VerificationMethodGeneralState.LOADING -> requestVerificationMethods()
                    else -> Unit
                }
            }
            else -> Unit
        }
        view.showByCodeState(codeState)
        view.showConfirmAnotherWay(true)
        subscribeOnCodeChanges(view = view)
        if (needShowKeyboard()) {
            view.showCodeKeyboard()
        }
    }

    /**
     * firstInput is local to this subscription, so the input-interaction stat fires once per
     * attached view; the subscription is disposed on detach because it belongs to this view
     * instance.
     */
    private fun subscribeOnCodeChanges(view: CheckMethodSelectorContract.CheckView) {
        var firstInput = true

        view.codeChangeEvents().subscribe {
            val code = it.text().toString()
            // Events whose text equals the stored code are ignored, so a code already set by the
            // presenter is not handled twice if the view reports it.
            if (code != this.code) {
                this.code = code
                if (this.code.isNotEmpty() && firstInput) {
                    verificationStat.onInputCodeInteraction()
                    firstInput = false
                }

                view.hideErrorCodeState()
                if (isAutoContinue) {
                    useCode(this.code)
                }
            }
        }
            .disposeOnDetach()
    }

    companion object {

        /**
         * Bundle key shared by onSaveState and restoreCodeState.
         */
        private const val KEY_CODE_STATE = "VkAuthLib_codeState"
        private const val PRIORITY_DUPLICATE_EXCEPTION = 3615
        private const val PRIORITY_UNAVAILABLE_EXCEPTION = 3616

        private fun restoreCodeState(savedState: Bundle?): MethodSelectorCodeState {
            return savedState?.run {
                // From API 33 the typed getParcelable overload is used; older versions use the
                // deprecated call with a safe cast, so a value of another type gives null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable(
                        KEY_CODE_STATE,
                        MethodSelectorCodeState::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    getParcelable<Parcelable>(KEY_CODE_STATE) as? MethodSelectorCodeState
                }
            } ?: Loading
        }
    }
}
