package galvenor

import android.app.Application
import android.content.Context
import android.content.Intent

import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService

/**
 * Определяет интерфейс инициализации Galvenor SDK.
 * Defines the interface of Galvenor SDK initialization.
 * */
interface GalvenorSdk {

    fun init(
        app: Application,
        pushConfiguration: GalvenorPushConfiguration,
        uuid: (String) -> Unit
    )

    fun getConfiguration(context: Context): GalvenorConfiguration?

    fun updateClientId(context: Context, siteId: Long, agentId: Long)

    /**
     * Nullable; the chat screen falls back to an empty string when this returns null.
     */
    fun getPayloadFromPushIntent(intent: Intent?): String?

    fun handleGalvenorIntent(context: Context, intent: Intent?)

    fun updatePushToken(context: Context, token: String)

    /**
     * The message is typed Any, so the interface is not tied to one push provider's message class.
     */
    fun handlePush(
        context: Context,
        message: Any
    ): Boolean

    fun getPushConfiguration(): GalvenorPushConfiguration

    /**
     * Push providers passed to Galvenor; the Firebase variant supplies a single one.
     */
    fun getServices(): List<GalvenorPushService>
}
