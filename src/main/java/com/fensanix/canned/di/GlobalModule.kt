/*
 * Bridges the host's dependencies into the graph. Each provider returns one field of the
 * CannedPhrasesDeps passed to the constructor, so these objects are created and owned outside
 * Dagger.
 */
package com.fensanix.canned.di

import android.content.Context
import com.fensanix.canned.CannedPhrasesDeps
import com.fensanix.canned.SettingsChecker
import com.fensanix.canned.telemetry.TelemetryEvents
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

@Module
class GlobalModule(private val globalDeps: CannedPhrasesDeps) {

    @Provides
    fun provideContext(): Context {
        return globalDeps.context
    }

    /**
     * The core receives this scope, so its work is bound to the host's scope rather than to any
     * fragment's view lifecycle.
     */
    @Provides
    fun provideGlobalScope(): CoroutineScope {
        return globalDeps.globalScope
    }

    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        return globalDeps.okHttpClient
    }

    @Provides
    fun provideTelemetry(): TelemetryEvents {
        return globalDeps.telemetry
    }

    @Provides
    fun provideSettingsChecker(): SettingsChecker {
        return globalDeps.settingsChecker
    }
}
