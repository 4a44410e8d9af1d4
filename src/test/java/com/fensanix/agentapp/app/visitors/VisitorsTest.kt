package com.fensanix.agentapp.app.visitors

import android.view.View
import androidx.navigation.findNavController
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.SignedInMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The visitors tab (a paid feature the demo shop has): the site's visitors from the live feed the service hands out. */
@RunWith(RobolectricTestRunner::class)
class VisitorsTest {
    private val app = SignedInMain()

    @Before
    fun signIn() { app.start() }

    @After
    fun stop() = app.stop()

    @Test
    fun visitorsOnTheSiteShowOnTheVisitorsTabAsTheyComeAndGo() {
        app.main.findViewById<View>(R.id.bottomNavigation)!!.findViewById<View>(R.id.visitors)!!.performClick()
        app.settle()
        val host = app.main.findViewById<View>(R.id.mainNavHost)!!
        assertEquals(R.id.visitors, host.findNavController().currentDestination?.id)
        // One visitor is named once the app has asked the feed about them; the other shows by city.
        assertTrue(app.texts(host).toString(), app.waitFor {
            app.texts(host).let { "Maria Petrova" in it && "Paris" in it && "Cart" in it }
        })
        // A full list shows no placeholder.
        assertTrue(app.texts(host).toString(), app.main.getString(R.string.Vibox_List_Placeholder) !in app.texts(host))
        // A visitor who comes while the page is open is shown; once they leave, the app drops them (its sweep runs every 30 s).
        app.server.visitorComes(1, "pub11", "v301", "Olga Novak", "Vienna", "Checkout")
        assertTrue(app.texts(host).toString(), app.waitFor(30) { "Olga Novak" in app.texts(host) })
        app.server.visitorLeaves(1, "v301")
        assertTrue(app.texts(host).toString(), app.waitFor(60) { app.texts(host).let { "Olga Novak" !in it && "Maria Petrova" in it } })
        // Tapping a visitor opens their card (the site's flags have no drawable for the country).
        app.click(host, "Paris")
        val card = app.main.findViewById<View>(R.id.drawer_navigation_right)!!
        assertTrue(app.texts(card).toString(), app.waitFor { app.texts(card).any { it.endsWith("Ile-de-France / Paris") } })
    }
}
