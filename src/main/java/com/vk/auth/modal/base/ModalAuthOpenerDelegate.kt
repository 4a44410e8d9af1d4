/*
 * Opens the modal authorization screen from a QR code. It first checks the code, then works out
 * the map size in pixels from the screen width minus the start and end paddings. It then records
 * the funnel start event and asks the superapp API for QR info, showing progress while the request
 * runs. On success it builds a ModalAuthInfo through ModalAuthInfoFactory and launches
 * ModalAuthHostActivity. Every failure path goes through ModalAuthErrorHandler and then the
 * optional callback.
 */
package com.vk.auth.modal.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.core.extensions.applyDefaultSchedulers
import com.vk.core.extensions.toActivitySafe
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.qr.ModalAuthFlowType
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.extensions.wrapProgress

/**
 * Implementation of [ModalAuthOpenerInterface].
 */
class ModalAuthOpenerDelegate(context: Context) : ModalAuthOpenerInterface {

    /**
     * Turns the server response and the opener's parameters into the ModalAuthInfo handed to the
     * host activity.
     */
    private val infoFactory = ModalAuthInfoFactory()
    /**
     * Built once from the constructor context and reused for every request made by this delegate.
     */
    private val errorHandler = CommonApiErrorHandlerFactory.fromContext(context)

    override fun openModalAuth(
        context: Context,
        authParams: ModalAuthOpenerInterface.AuthParams,
        callback: ModalAuthOpenerInterface.AuthOpenCallback?
    ) {
        val code = authParams.code
        // A null or empty code stops here, before any funnel event or network call, so the
        // callback sees only this error.
        if (code.isNullOrEmpty()) {
            val exception = IllegalStateException("authCode must not be null")
            ModalAuthErrorHandler.handleModalAuthError(context, exception, authParams.authId)
            callback?.error(exception)
            return
        }

        // Width example: a 1080 px wide screen with 16 px start and 16 px end padding gives 1080 -
        // 32 = 1048 px. Both sizes are truncated to Int when sent to the API.
        val mapHeight = context.resources.getDimension(com.vk.auth.common.R.dimen.vk_qr_map_view_height)
        val mapWidth = context.resources.run {
            val mapStartPadding = getDimension(com.vk.auth.common.R.dimen.vk_qr_map_view_start_padding)
            val mapEndPadding = getDimension(com.vk.auth.common.R.dimen.vk_qr_map_view_end_padding)
            displayMetrics.widthPixels - (mapEndPadding + mapStartPadding)
        }
        // The cast throws unless the context resolves to an AppCompatActivity, so callers must
        // pass an activity-backed context.
        val activity = context.toActivitySafe() as AppCompatActivity

        RegistrationFunnel.onModalAuthFlowStart(authParams.authId, authParams.appId)

        // The auth id prefers the caller's value, then the one in the response, and falls back to
        // an empty string.
        val successHandle: (QrInfoResponse) -> Unit = { response ->
            val authInfo = response.authClientInfo
            val authClientResponseProfile = response.profile
            val authId = authParams.authId ?: response.authClientInfo?.authId ?: ""
            var isExternalAuth = authParams.isExternalAuth

            if (authInfo != null && authClientResponseProfile != null) {
                // The MVK flow always forces a non-external auth; the QR flow keeps the flag
                // passed in by the caller.
                when (authInfo.flowType) {
                    ModalAuthFlowType.MvkAuthFlow -> isExternalAuth = false
                    ModalAuthFlowType.QrAuthFlow -> Unit
                }

                val info = infoFactory.getQrInfo(
                    ModalAuthInfoFactory.ModalAuthInfoParams(
                        authInfo.flowType,
                        code,
                        authId,
                        authInfo,
                        authClientResponseProfile,
                        isExternalAuth
                    )
                )
                activity.startActivity(ModalAuthHostActivity.getLaunchIntent(activity, info))
                callback?.success()
            } else {
                // A response lacking either the client info or the profile cannot build the
                // screen, so it is reported as an error instead.
                val exception =
                    IllegalStateException("auth_info or profile must not be null")
                ModalAuthErrorHandler.handleModalAuthError(activity, exception, authId)
                callback?.error(exception)
            }
        }

        // The close intent goes to the host activity before the error is reported, then the
        // callback receives the underlying error.
        val errorHandle: (CommonApiError) -> Unit = { throwable ->
            context.startActivity(ModalAuthHostActivity.getCloseIntent(context))
            ModalAuthErrorHandler.handleModalAuthError(
                context = context,
                error = throwable.error,
                authId = authParams.authId,
                eventScreen = null,
                appId = authParams.appId,
                commonApiError = throwable
            )

            callback?.error(throwable.error)
        }

        // The subscription is not stored, so nothing here cancels it once the request has started.
        superappApi.auth.getInfoByQrCode(mapHeight.toInt(), mapWidth.toInt(), code)
            .applyDefaultSchedulers()
            .wrapProgress(context)
            .subscribeWithApiErrorHandle(errorHandler, successHandle, errorHandle)
    }

}
