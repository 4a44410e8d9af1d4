package com.fensanix.mobile.ui.settings

import android.content.Intent
import android.content.pm.ProviderInfo
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.lifecycle.ProcessLifecycleInitializer
import android.net.ConnectivityManager
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.standin.StandInServer
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Shared setup of the screen tests on top of [SignedInApp]: the stand-in service runs, an agent signs in and the main screen opens. */
class SignedInAgent(val server: StandInServer = StandInServer()) {
    lateinit var main: MainActivity

    fun start(login: String = "anna@demo.test"): SignedInAgent {
        server.start()
        val app = JivoApplication.get()
        // The platform creates the manifest's providers (startup: the SDKs; Picasso) at process start; Robolectric
        // leaves it out. androidx.startup runs its initializers once per JVM.
        if (!AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer::class.java))
            InitializationProvider().attachInfo(app, ProviderInfo().apply { authority = app.packageName + ".androidx-startup" })
        com.squareup.picasso.PicassoProvider().attachInfo(app, ProviderInfo().apply { authority = app.packageName + ".com.squareup.picasso" })
        // The system announces the network, as a device does on connect (a sticky broadcast).
        @Suppress("DEPRECATION")
        JivoApplication.get().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        SignedInApp.pointAt(server)
        if (System.getenv("STANDIN_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        main = SignedInApp.signInAndOpenMain(login)
        // The site's settings loaded.
        waitFor { JivoApplication.get().mProfileRepository.misc.value }
        return this
    }

    /** Closes the screens and the socket (see [SignedInApp.finish]) and stops the service. */
    fun stop() {
        SignedInApp.finish()
        server.shutdown()
    }

    companion object {
        fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

        /** Lets the main looper and the service's threads run until [probe] gives a value. */
        fun <T> waitFor(probe: () -> T?): T {
            var value: T? = null
            idle(100)
            SignedInApp.waitFor(12) { probe()?.also { value = it } != null }
            return value.also { assertNotNull("waited in vain", it) }!!
        }
    }
}
