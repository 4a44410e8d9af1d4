/*
 * Registers lazy builders in the shared DI container, keyed by class, for the SDK's trust manager,
 * HTTP client, log UID provider, preferences, session storage and connector. Nothing is built at
 * registration; each builder resolves what it needs only when invoked, taking the first cached
 * instance or running that type's builder and caching the result. A Context must be cached or have
 * a builder before most of these run, or ZaltaFenNotFoundException is thrown.
 */
package zaltafen.sdk.global.di

import android.content.Context
import android.content.SharedPreferences
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import zaltafen.sdk.auth.network.okhttp.OkHttpConnector
import zaltafen.sdk.auth.network.okhttp.provideOkHttpClient
import zaltafen.sdk.auth.network.tsl.createTrustManagers
import zaltafen.sdk.global.network.loguid.LogUidProvider
import zaltafen.sdk.global.storage.EncryptedSharedPreferencesStorage
import zaltafen.sdk.global.utils.exceptions.ZaltaFenNotFoundException
import zaltafen.sdk.session.domain.storages.StorageSessionInformation

/**
 * Only fills initializerFactory, so the order of these calls does not matter; dependencies are
 * looked up when a builder runs, not here.
 */
fun provideGlobalDependencies() {

    trustManagerProvider()

    okHttpClientProvider()

    logUidProvider()

    sharedPreferencesProvider()

    encryptedSharedPreferencesProvider()

    okHttpConnectorProvider()

}

private fun trustManagerProvider() {
    DIContainerProvider.container.initializerFactory.put(X509TrustManager::class) {
        // Take a cached dependency, or create one with its initializer and cache it
        val resources = with(DIContainerProvider.container) {
            (listOfDependencies.firstOrNull { it is Context }
                ?: (initializerFactory[Context::class]?.invoke()
                    ?: throw ZaltaFenNotFoundException(getNotFoundError(Context::class.simpleName)))
                    .also { listOfDependencies.add(it) }) as? Context
                ?: throw ZaltaFenNotFoundException(getNotFoundError(Context::class.simpleName))
        }.resources
        // The !! throws NullPointerException, not ZaltaFenNotFoundException, if
        // createTrustManagers returns null.
        createTrustManagers(resources, true)!!
    }
}

private fun okHttpClientProvider() {
    // This builder makes a new client each time it runs; the instance is shared only because
    // consumers such as the connector builder cache it in listOfDependencies.
    DIContainerProvider.container.initializerFactory.put(OkHttpClient::class) {
        // Lookup rule: reuse the first cached instance of the type, or else run its initializer
        // and cache the result, so every consumer shares one trust manager and one client. A null
        // or wrongly typed result throws ZaltaFenNotFoundException.
        val trustManager = with(DIContainerProvider.container) {
            (listOfDependencies.firstOrNull { it is X509TrustManager }
                ?: (initializerFactory[X509TrustManager::class]?.invoke()
                    ?: throw ZaltaFenNotFoundException(getNotFoundError(X509TrustManager::class.simpleName)))
                    .also { listOfDependencies.add(it) }) as? X509TrustManager
                ?: throw ZaltaFenNotFoundException(getNotFoundError(X509TrustManager::class.simpleName))
        }
        provideOkHttpClient(trustManager)
    }
}

private fun logUidProvider() {
    DIContainerProvider.container.initializerFactory.put(LogUidProvider::class) {
        // Has no dependencies, so it never touches the cache itself.
        LogUidProvider()
    }
}

private fun sharedPreferencesProvider() {
    DIContainerProvider.container.initializerFactory.put(SharedPreferences::class) {
        val context = with(DIContainerProvider.container) {
            (listOfDependencies.firstOrNull { it is Context }
                ?: (initializerFactory[Context::class]?.invoke()
                    ?: throw ZaltaFenNotFoundException(getNotFoundError(Context::class.simpleName)))
                    .also { listOfDependencies.add(it) }) as? Context
                ?: throw ZaltaFenNotFoundException(getNotFoundError(Context::class.simpleName))
        }
        // The file name is the host app's package name plus a fixed suffix, and MODE_PRIVATE keeps
        // the file readable only by the calling app.
        context.getSharedPreferences(
            context.packageName + "_sber_id_cache_preference_key",
            Context.MODE_PRIVATE
        )
    }
}

/**
 * Keyed by the StorageSessionInformation interface rather than the concrete class, so consumers
 * must request the interface type to get this storage.
 */
fun encryptedSharedPreferencesProvider() {
    DIContainerProvider.container.initializerFactory.put(StorageSessionInformation::class) {
        val context = with(DIContainerProvider.container) {
            (listOfDependencies.firstOrNull { it is Context }
                ?: (initializerFactory[Context::class]?.invoke()
                    ?: throw ZaltaFenNotFoundException(getNotFoundError(Context::class.simpleName)))
                    .also { listOfDependencies.add(it) }) as? Context
                ?: throw ZaltaFenNotFoundException(getNotFoundError(Context::class.simpleName))
        }
        EncryptedSharedPreferencesStorage(context)
    }
}

private fun okHttpConnectorProvider() {
    // With an empty cache, the first request resolves a chain: OkHttpClient, then
    // X509TrustManager, then Context. Each one is cached as the chain unwinds, so a second
    // connector reuses the same client and trust manager.
    DIContainerProvider.container.initializerFactory.put(OkHttpConnector::class) {
        val okHttpClient = with(DIContainerProvider.container) {
            (listOfDependencies.firstOrNull { it is OkHttpClient }
                ?: (initializerFactory[OkHttpClient::class]?.invoke()
                    ?: throw ZaltaFenNotFoundException(getNotFoundError(OkHttpClient::class.simpleName)))
                    .also { listOfDependencies.add(it) }) as? OkHttpClient
                ?: throw ZaltaFenNotFoundException(getNotFoundError(OkHttpClient::class.simpleName))
        }
        // Resolved after the client, so a missing LogUidProvider builder throws only after the
        // client is already cached.
        val logUidProvider = with(DIContainerProvider.container) {
            (listOfDependencies.firstOrNull { it is LogUidProvider }
                ?: (initializerFactory[LogUidProvider::class]?.invoke()
                    ?: throw ZaltaFenNotFoundException(getNotFoundError(LogUidProvider::class.simpleName)))
                    .also { listOfDependencies.add(it) }) as? LogUidProvider
                ?: throw ZaltaFenNotFoundException(getNotFoundError(LogUidProvider::class.simpleName))
        }
        OkHttpConnector(okHttpClient, logUidProvider)
    }
}
