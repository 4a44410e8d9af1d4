/*
 * Abstract presenter for the modal auth confirmation screen. initData turns a ModalAuthInfo into a
 * Normal state with info cells and renders it. onAllowAuth shows Loading, logs the funnel event
 * and confirms the QR code through the API. Success is passed to the subclass's
 * onSuccessAuthAction; failure closes the modal and reports the error. initData must run before
 * onAllowAuth because both that call and the error path read the lateinit state. onDestroy
 * disposes the pending request.
 */
package com.vk.auth.modal.base

import android.content.Context
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.core.extensions.addTo
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The view must be both the contract view and a funnel host, because funnel logging reads its
 * eventScreen.
 */
abstract class ModalAuthPresenter<V>(
    private val context: Context,
    private val view: V
) : ModalAuthContract.Presenter<V> where V : ModalAuthContract.View, V : RegistrationFunnelHost {

    /**
     * Lazy, so the view's error delegate is created only when the first allow request subscribes.
     */
    private val commonApiErrorHandler by lazy {
        CommonApiErrorHandlerFactory.fromDelegate(view.createCommonApiErrorViewDelegate())
    }
    /**
     * Holds the allow request so onDestroy can cancel it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set only by initData; any access before that throws UninitializedPropertyAccessException.
     */
    protected lateinit var state: ModalAuthContract.State.Normal

    override fun initData(info: ModalAuthInfo) {
        state = ModalAuthContract.State.Normal(
            userName = info.userName,
            userAvatar = info.userAvatar,
            userPhone = info.userPhone,
            authId = info.authId,
            authCode = info.authCode,
            infoCells = buildInfoCells(info),
            domain = info.serviceDomain,
            browserName = info.browserName,
            appId = info.scopeScreenInfo?.clientId
        )
        // The state just built is kept in the field, so later calls reuse the same authId,
        // authCode and appId.
        view.renderState(state)
    }

    override fun onAllowAuth() {
        // Loading replaces the rendered state, but the stored Normal state stays available for the
        // request and the error path.
        view.renderState(ModalAuthContract.State.Loading)

        RegistrationFunnel.onAllowModalAuth(state.authId, view.eventScreen, state.appId)

        // Results are observed on the main thread so the success and error handlers can touch the
        // view directly.
        superappApi.auth.allowAuthByQrCode(state.authCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithApiErrorHandle(
                errorHandler = commonApiErrorHandler,
                successHandle = ::onSuccessAuthAction,
                errorHandle = { exception ->
                    val error = exception.error

                    view.closeModal()

                    ModalAuthErrorHandler.handleModalAuthError(context, error, state.authId, view.eventScreen, commonApiError = exception)
                }
            )
            .addTo(disposables)
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    abstract fun onSuccessAuthAction(response: QrInfoResponse)

    /**
     * Cells appear in a fixed order: domain, device, location, then an optional scope cell.
     */
    private fun buildInfoCells(info: ModalAuthInfo) = buildList {
        add(
            ModalAuthContract.InfoCell.InfoDomainCell(
                headerTitle = context.getString(com.vk.auth.common.R.string.vk_qr_auth_service),
                serviceName = info.serviceName,
                domain = info.serviceDomain,
                headerIcon = getAppIconRes(info.isOfficialApp)
            )
        )
        add(
            ModalAuthContract.InfoCell.InfoAuthCell(
                headerTitle = context.getString(com.vk.auth.common.R.string.vk_login_confirmation_device),
                deviceName = info.deviceName,
                headerIcon = com.vk.core.icons.sak.generated.R.drawable.vk_icon_computer_outline_24

            )
        )
        // The click handler captures info, so it reports the values from the initData call that
        // built it.
        add(
            ModalAuthContract.InfoCell.InfoAuthCell(
                headerTitle = context.getString(com.vk.auth.common.R.string.vk_qr_auth_location),
                deviceName = info.locationAuthName,
                headerIcon = com.vk.core.icons.sak.generated.R.drawable.vk_icon_place_outline_28,
                onClick = {
                    view.onLocationClick(
                        ipAddress = info.ipAddress,
                        ipAuthName = info.locationAuthName,
                        ipAuthMapUrl = info.locationAuthMapUrl,
                        authId = info.authId,
                        appId = info.scopeScreenInfo?.clientId.toString()
                    )
                }
            )
        )
        // An official app never gets the scope cell. A third-party app with 2 scopes gets 4 cells;
        // with no scopes it gets 3.
        if (!info.isOfficialApp && info.scopeScreenInfo?.scopeList.orEmpty().isNotEmpty()) {
            add(
                ModalAuthContract.InfoCell.InfoScopeCell(
                    headerTitle = context.getString(com.vk.auth.common.R.string.vk_connect_terms_more),
                    headerIcon = com.vk.core.icons.sak.generated.R.drawable.vk_icon_article_outline_28,
                    scopeList = info.scopeScreenInfo?.scopeList.orEmpty().map { it.title },
                    onClick = {
                        view.onServiceDataClick()
                    }
                )
            )
        }
    }

    /**
     * Chooses the header icon for the domain cell: the VK logo for official apps, a generic
     * services icon otherwise.
     */
    private fun getAppIconRes(isOfficialApp: Boolean): Int {
        return if (isOfficialApp) {
            com.vk.core.icons.sak.generated.R.drawable.vk_icon_logo_vk_outline_28
        } else {
            com.vk.core.icons.sak.generated.R.drawable.vk_icon_services_outline_28
        }
    }
}
