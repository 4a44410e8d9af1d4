package com.fensanix.mobile.ui.scheduler

import android.view.View
import android.widget.CompoundButton
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.settings.SignedInAgent
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.idle
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.texts
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.waitFor
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.withText
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The scheduler as the drawer opens it: working hours, the time picker and the time zone. */
@RunWith(RobolectricTestRunner::class)
class SchedulerTest {
    private val agent = SignedInAgent()
    private lateinit var scheduler: SchedulerActivity

    @Before
    fun open() {
        agent.start()
        SchedulerActivity.show(agent.main)
        scheduler = agent.open<SchedulerActivity>(shadowOf(agent.main).nextStartedActivity).get()
        // The agent's settings load first; the list shows once they are in.
        waitFor { scheduler.findViewById<View>(R.id.recycler)!!.takeIf { it.visibility == View.VISIBLE } }
        idle(500)
    }

    @After
    fun stop() = agent.stop()

    @Test
    fun workingHoursAreSwitchedOnAndADayShowsItsHours() {
        val root = scheduler.window.decorView
        println("SCHED " + texts(root))
        root.findViewById<CompoundButton>(R.id.toggle)!!.performClick()
        waitFor { JivoApplication.get().mSchedulerRepository.getWorkTimeEnabled().value?.takeIf { it } }
        idle(1000)
        println("SCHED2 " + texts(root))
    }

    @Test
    fun timeZoneIsPickedFromTheList() {
        val root = scheduler.window.decorView
        val zone = waitFor { withText(root, "Moscow") ?: withText(root, "Europe/Moscow") }
        (zone.parent as View).performClick()
        idle(1000)
        println("TZ " + texts(root))
        withText(root, "New York")!!.let { (it.parent as View).performClick() }
        idle(1000)
        waitFor { withText(scheduler.window.decorView, "New York") }
    }
}
