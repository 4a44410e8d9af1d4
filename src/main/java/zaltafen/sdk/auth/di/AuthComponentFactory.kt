/*
 * Registers the auth module's objects in the shared DI container: a DataSaver, the analytics
 * plugin and the config repository. provideAuthDependencies calls the three providers in
 * dependency order, because each later factory looks up what an earlier one registered. The
 * factories also need a Context, OkHttpClient, LogUidProvider, OkHttpConnector and
 * SharedPreferences to be resolvable from the container when they run.
 */
package zaltafen.sdk.auth.di

import android.content.Context
import android.content.SharedPreferences
import java.net.URL
import okhttp3.OkHttpClient
import zaltafen.sdk.auth.analytics.ZaltaFenAnalyticsPlugin
import zaltafen.sdk.auth.network.okhttp.OkHttpConnector
import zaltafen.sdk.auth.remote.ConfigApiMapper
import zaltafen.sdk.auth.repo.DataSaver
import zaltafen.sdk.auth.repo.config.ConfigRepository
import zaltafen.sdk.auth.utils.getChannel
import zaltafen.sdk.global.di.DIContainerProvider
import zaltafen.sdk.global.network.loguid.LogUidProvider

private const val CONFIG_ENDPOINT = "config.json"

/**
 * Order matters: the plugin factory fetches DataSaver, and the repository factory fetches the
 * plugin.
 */
internal fun provideAuthDependencies() {
    provideDataSaver()
    provideZaltaFenAnalyticsPlugin()
    provideConfigRepository()
}

private fun provideDataSaver() {
    DIContainerProvider.addDependencyNow {
        val context = DIContainerProvider.getDependency<Context>()
        DataSaver(channel = context.getChannel())
    }
}

private fun provideZaltaFenAnalyticsPlugin() {
    DIContainerProvider.addDependencyNow {
        val httpClient = DIContainerProvider.getDependency<OkHttpClient>()
        val logUidProvider = DIContainerProvider.getDependency<LogUidProvider>()
        val dataSaver = DIContainerProvider.getDependency<DataSaver>()

        ZaltaFenAnalyticsPlugin(
            httpClient = httpClient,
            logUidProvider = logUidProvider,
            dataSaver = dataSaver
        )
    }
}

private fun provideConfigRepository() {
    DIContainerProvider.addDependencyNow {
        // Uses the same base as ApiConstantProvider.BASE_URL with CONFIG_ENDPOINT appended
        // directly, so the endpoint must not begin with a slash.
        val baseUrl = URL("https://id.sber.ru/mobile/${CONFIG_ENDPOINT}")
        val connector = DIContainerProvider.getDependency<OkHttpConnector>()
        // The mapper is built here rather than fetched from the container, so it is not shared
        // through it.
        val configApiMapper = ConfigApiMapper(baseUrl, connector)
        val context = DIContainerProvider.getDependency<Context>()
        val zaltaFenAnalyticsPlugin = DIContainerProvider.getDependency<ZaltaFenAnalyticsPlugin>()
        val sharedPreferences = DIContainerProvider.getDependency<SharedPreferences>()

        ConfigRepository(
            analyticsPlugin = zaltaFenAnalyticsPlugin,
            configApiMapper = configApiMapper,
            cacheData = sharedPreferences,
            appContext = context
        )
    }
}
