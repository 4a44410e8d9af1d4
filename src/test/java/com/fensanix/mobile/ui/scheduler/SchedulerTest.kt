package com.fensanix.mobile.ui.scheduler

import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.texts
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.scheduler.picker.TimePickerFragment
import com.fensanix.mobile.ui.settings.SignedInAgent
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.idle
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.text.DateFormatSymbols
import java.util.Calendar

/** The scheduler as the drawer opens it: working hours per day, the time picker, the time zone. */
@RunWith(RobolectricTestRunner::class)
class SchedulerTest {
    private val agent = SignedInAgent()
    private lateinit var controller: ActivityController<SchedulerActivity>
    private val scheduler get() = controller.get()
    private val list get() = scheduler.findViewById<RecyclerView>(R.id.recycler)!!

    @Before
    fun open() {
        agent.start()
        reopen()
    }

    private fun reopen() {
        SchedulerActivity.show(agent.main)
        controller = SignedInApp.controllerOf(ChatScreen.start(SchedulerActivity::class.java, shadowOf(agent.main).nextStartedActivity))
        // The agent's settings load first; the list shows once they are in.
        waitFor { list.takeIf { it.visibility == View.VISIBLE } }
        idle(500)
    }

    @After
    fun stop() = agent.stop()

    private fun rows() = (0 until list.childCount).map { list.getChildAt(it) }

    private fun switchOn() {
        rows().first().findViewById<CompoundButton>(R.id.toggle)!!.performClick()
        waitFor { JivoApplication.get().mSchedulerRepository.getWorkTimeEnabled().value?.takeIf { it } }
        idle(500)
    }

    @Test
    fun workingHoursAreSwitchedOnAndTheTimePickerSetsTheHours() {
        switchOn()
        // With working hours on, the time zone and the days follow the switch.
        assertTrue(rows().size > 2)
        rows().first { it.findViewById<View>(R.id.range) != null && it.hasOnClickListeners() }.performClick()
        val host = scheduler.supportFragmentManager.primaryNavigationFragment!!
        val picker = waitFor { host.childFragmentManager.fragments.firstOrNull { it is TimePickerFragment } as DialogFragment? }
        idle(500)
        // The picker's buttons show their words.
        ChatScreen.find(picker.dialog!!.window!!.decorView, scheduler.getString(R.string.Common_Save))!!.performClick()
        idle(500)
        // Monday (on by default) is switched off.
        val monday = DateFormatSymbols.getInstance().weekdays[Calendar.MONDAY].replaceFirstChar { it.uppercase() }
        fun mondaySwitch() = rows().first { monday in texts(it) }.findViewById<CompoundButton>(R.id.toggle)!!
        mondaySwitch().performClick()
        idle(500)
        // Leaving the screen saves; the stand-in keeps the setting and the week for the next visit.
        controller.pause().stop().destroy()
        idle(1000)
        JivoApplication.get().mSchedulerRepository.getWorkTimeEnabled().value = false
        reopen()
        waitFor { rows().first().findViewById<CompoundButton>(R.id.toggle)!!.takeIf { it.isChecked } }
        waitFor { mondaySwitch().takeIf { !it.isChecked } }
    }

    @Test
    fun timeZoneIsPickedFromTheList() {
        switchOn()
        val title = scheduler.getString(R.string.Scheduler_Timezone_Title)
        // The zone's name shows once the time zones have loaded.
        val zone = waitFor { rows().firstOrNull { texts(it).any { t -> t == "$title: (GMT+03:00) Moscow" } } }
        // A quick double tap opens the list once.
        zone.performClick()
        zone.performClick()
        idle(1000)
        val zones = waitFor { scheduler.window.decorView.findViewById<RecyclerView>(R.id.recycler)?.takeIf { texts(it).contains("(GMT-05:00) New York") } }
        (0 until zones.childCount).map { zones.getChildAt(it) }.first { "(GMT-05:00) New York" in texts(it) }.performClick()
        idle(1000)
        waitFor { rows().firstOrNull { texts(it).any { t -> t == "$title: (GMT-05:00) New York" } } }
    }
}
