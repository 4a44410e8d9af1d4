package com.fensanix.agentapp.app.connect

import android.content.pm.ProviderInfo
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.fensanix.agentapp.app.JivoApplication

/**
 * The manifest's application, started in a device's order: on a device the content providers (the
 * androidx.startup provider, which registers the SDKs and starts the process lifecycle) are created
 * before Application.onCreate; Robolectric creates them only on first use.
 */
class DeviceOrderApplication : JivoApplication() {
    override fun onCreate() {
        val info = ProviderInfo().apply {
            authority = "com.fensanix.mobile.androidx-startup"
            name = InitializationProvider::class.java.name
            packageName = this@DeviceOrderApplication.packageName
        }
        // One test JVM runs many applications; a device starts each in a fresh process, with a fresh
        // startup registry.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        InitializationProvider().attachInfo(this, info)
        super.onCreate()
    }
}
