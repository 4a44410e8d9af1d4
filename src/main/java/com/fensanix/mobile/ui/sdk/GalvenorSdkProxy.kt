/*
 * Forwards each GalvenorSdk call to the implementation held by the application's ServiceLocator.
 * The getters whose results are non-null (configuration, push configuration and services) have no
 * fallback value. If no implementation is registered, they throw IllegalStateException.
 */
package com.fensanix.mobile.ui.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService
import com.fensanix.agentapp.app.JivoApplication
import di.ServiceLocator
import galvenor.GalvenorPushConfiguration
import galvenor.GalvenorSdk

/**
 * Same per-call lookup as JivoSdkProxy. With no GalvenorSdk registered, calls do nothing,
 * handlePush gives false and getPayloadFromPushIntent gives null.
 */
class GalvenorSdkProxy : GalvenorSdk {

    /**
     * Nothing is cached, so an implementation registered after this proxy is created is still
     * found. The cast throws if the ServiceLocator service is absent or of another type.
     */
    private val instance: GalvenorSdk?
        get() {
            val locator = JivoApplication.get().getSystemService("ServiceLocator") as ServiceLocator
            return locator.get(GalvenorSdk::class.java)
        }

    override fun init(
        app: Application,
        pushConfiguration: GalvenorPushConfiguration,
        uuid: (String) -> Unit
    ) {
        // With no implementation, the uuid callback is never invoked.
        instance?.init(app, pushConfiguration, uuid)
    }

    override fun getConfiguration(context: Context): GalvenorConfiguration {
        // A missing implementation fails here rather than handing back a made-up configuration.
        return instance?.getConfiguration(context) ?: throw IllegalStateException("Can not find Galvenor SDK implementation")
    }

    override fun getPushConfiguration(): GalvenorPushConfiguration {
        return instance?.getPushConfiguration() ?: throw IllegalStateException("Can not find Galvenor SDK implementation")
    }

    override fun getServices(): List<GalvenorPushService> {
        // An empty list is not used as a fallback; absence throws like the two getters above.
        return instance?.getServices() ?: throw IllegalStateException("Can not find Galvenor SDK implementation")
    }

    override fun updatePushToken(context: Context, token: String) {
        instance?.updatePushToken(context, token)
    }

    override fun handlePush(context: Context, message: Any): Boolean {
        return instance?.handlePush(context, message) ?: false
    }

    override fun updateClientId(context: Context, siteId: Long, agentId: Long) {
        instance?.updateClientId(context, siteId, agentId)
    }

    override fun getPayloadFromPushIntent(intent: Intent?): String? {
        // Null can come from the implementation or from its absence, and the caller cannot tell
        // which.
        return instance?.getPayloadFromPushIntent(intent)
    }

    override fun handleGalvenorIntent(context: Context, intent: Intent?) {
        instance?.handleGalvenorIntent(context, intent)
    }
}
