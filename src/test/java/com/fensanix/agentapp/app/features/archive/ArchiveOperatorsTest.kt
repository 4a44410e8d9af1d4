/*
 * Signs in as Anna, opens the archive's filter and its operator sheet, and checks that the sheet
 * lists three seeded agents. It then picks Boris Agent and checks that the archive narrows to
 * Ivan's chat.
 */
package com.fensanix.agentapp.app.features.archive

import android.view.View
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.features.archive.filter.OperatorBottomSheetDialog
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The archive filter's operator sheet lists every agent of the site. */
@RunWith(RobolectricTestRunner::class)
class ArchiveOperatorsTest {
    @get:Rule val standIn = StandInRule()
    private lateinit var screen: ArchiveScreen

    @Before
    fun start() {
        screen = ArchiveScreen(SignedInApp.signInAndOpenMain("anna@demo.test")).open()
    }

    @Test
    fun operatorSheetListsTheSiteAgentsAndFiltersByAnother() {
        val dialog = screen.filter()
        dialog.findViewById<View>(R.id.filter_operators)!!.performClick()
        val operators = screen.sheet(OperatorBottomSheetDialog::class.java)
        // Rows holds every text in the sheet's list, so containsAll lets other entries appear
        // beside the agents.
        val rows = screen.rows(operators)
        assertTrue(rows.toString(), rows.containsAll(listOf("Anna Owner", "Boris Agent", "Carla Secure")))
        screen.tap(operators, "Boris Agent")
        screen.apply(dialog)
        // Ivan stays while Visitor 101 and Maria Petrova go once the pick is applied.
        screen.shows("Ivan", not = listOf("Visitor 101", "Maria Petrova"))
    }
}
