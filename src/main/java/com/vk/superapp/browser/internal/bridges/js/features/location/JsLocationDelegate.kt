/*
 * Handles the location calls a web app makes through the JS bridge: granting location permission,
 * reading geodata, checking permission status and setting a location. Each method runs inside
 * bridge.apply, so presenter, context and the send helpers resolve against the bridge. Each method
 * returns early, sending nothing from here, when onJsApiCalled rejects the call. Results go back
 * to the page as success or failure events, and presenter work is posted through
 * ThreadUtils.runUiThread.
 */
package com.vk.superapp.browser.internal.bridges.js.features.location

import permission.PermissionState
import com.vk.permission.PermissionHelper
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import org.json.JSONException
import org.json.JSONObject

internal class JsLocationDelegate(private val bridge: JsVkBrowserCoreBridge) {

    fun delegateVKWebAppAllowLocationPermission(data: String?) {
        bridge.apply {
            val type = JsApiMethodType.ALLOW_LOCATION_PERMISSION
            // A missing presenter gives a null appId, which is rejected the same way as an id that
            // is not on the list.
            val appId = presenter?.appId
            // Only whitelisted apps may request the location permission
            if (appId == null || appId !in allowedAppIds) {
                sendEventFailed(type, VkAppsErrors.Client.ACCESS_DENIED)
                return
            }
            // The allow-list check comes first, so a rejected app gets ACCESS_DENIED before
            // onJsApiCalled is consulted.
            if (!onJsApiCalled(type, data)) return

            val context = context

            if (context != null) {
                // Requests the location permissions without showing a rationale; the callbacks
                // turn the user's answer into a success event or a USER_DENIED failure.
                PermissionHelper.checkAndRequestPermissionsWithCallbackWithoutRationale(
                    context,
                    PermissionHelper.requiredLocationPermissions,
                    onGranted = {
                        sendEventSuccess(
                            JsApiMethodType.ALLOW_LOCATION_PERMISSION,
                            BaseWebBridge.createSuccessData()
                        )
                    },
                    onDenied = { sendEventFailed(type, VkAppsErrors.Client.USER_DENIED) }
                )
            } else {
                sendEventFailed(type, VkAppsErrors.Client.INACTIVE_SCREEN)
            }
        }
    }

    fun delegateVKWebAppGetGeodata(data: String?) {
        bridge.apply {
            // The connect event is logged before onJsApiCalled, so it is recorded even for calls
            // that are then rejected.
            presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_GEODATA.fullName)
            if (!onJsApiCalled(JsApiMethodType.GET_GEODATA, data)) return
            ThreadUtils.runUiThread {
                // If the presenter or the GEO command is absent, nothing runs and no event is sent
                // from here.
                presenter?.commandsController?.getCmd(VkUiCommand.GEO)?.execute(data)
            }
        }
    }

    fun delegateVKWebAppGetGeodataPermission(data: String?) {
        bridge.apply {
            val type = JsApiMethodType.CHECK_LOCATION_PERMISSION
            if (!onJsApiCalled(type, data)) return
            val context = context
            if (context != null) {
                // Both outcomes are reported as success and differ only in the result value;
                // failure is sent only when there is no context.
                if (PermissionHelper.allPermissionGranted(context, PermissionHelper.requiredLocationPermissions)) {
                    sendEventSuccess(type, JSONObject().put(RESULT_FIELD, PermissionState.stateValue(1)))
                } else {
                    sendEventSuccess(type, JSONObject().put(RESULT_FIELD, PermissionState.stateValue(2)))
                }
            } else {
                sendEventFailed(type, VkAppsErrors.Client.INACTIVE_SCREEN)
            }
        }
    }

    fun delegateVKWebAppSetLocation(data: String?) {
        bridge.apply {
            presenter?.analytics?.addConnectEvent(JsApiMethodType.SET_LOCATION.fullName)
            val type = JsApiMethodType.SET_LOCATION
            if (!onJsApiCalled(type, data)) return
            try {
                val json = JSONObject(data)
                // Without a location key the call fails with MISSING_PARAMS and returns, so the
                // update below is skipped.
                if (!json.has("location")) sendEventFailed(type, VkAppsErrors.Client.MISSING_PARAMS).also { return }
                val location = json.optString("location")
                ThreadUtils.runUiThread {
                    // A blank location is passed on as null, and the success event follows the
                    // update in the same UI-thread step.
                    presenter?.updateLocation(location.takeIf { !it.isNullOrBlank() })
                    sendEventSuccess(JsApiMethodType.SET_LOCATION, BaseWebBridge.createSuccessData())
                }
            } catch (ignored: JSONException) {
                sendEventFailed(JsApiMethodType.SET_LOCATION, VkAppsErrors.Client.INVALID_PARAMS)
            }
        }
    }

    private companion object {
        @Deprecated("")
        val allowedAppIds = arrayOf(
            7787814L,
            7058363L,
            7787819L,
            8061227L
        )

        @Deprecated("")
        const val RESULT_FIELD = "result"
    }
}
