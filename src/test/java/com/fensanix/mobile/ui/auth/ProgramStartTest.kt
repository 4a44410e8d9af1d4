package com.fensanix.mobile.ui.auth

import android.content.Intent
import androidx.navigation.findNavController
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.R
import com.fensanix.mobile.db.entities.DbAccount
import com.fensanix.mobile.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The program starts from its manifest: the launcher hands over to sign-in, whose splash picks the next screen. */
@RunWith(RobolectricTestRunner::class)
class ProgramStartTest {

    private fun startAndWaitForSplash(): Int? {
        val app = JivoApplication.get()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        val auth = Robolectric.buildActivity(AuthActivity::class.java, next).setup().get()
        val nav = auth.findNavController(R.id.navHostFragment)
        repeat(50) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (nav.currentDestination?.id != R.id.splash) return nav.currentDestination?.id
            Thread.sleep(20)
        }
        return nav.currentDestination?.id
    }

    @Test
    fun withoutSavedAccountTheOptionsScreenOpens() {
        assertEquals(R.id.options, startAndWaitForSplash())
    }

    @Test
    fun withSavedAccountTheSignInScreenOpens() {
        runBlocking {
            JivoApplication.get().mAppDatabase.accountDao()
                .insert(DbAccount("anna@demo.test", "", "jivo", false, "", 1_000L))
        }
        assertEquals(R.id.signIn, startAndWaitForSplash())
    }
}
