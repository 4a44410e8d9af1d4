package com.fensanix.agentapp.app.features.archive

import android.app.Activity
import android.content.Intent
import android.view.View
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.features.archive.filter.ChannelBottomSheetDialog
import com.fensanix.agentapp.app.features.archive.filter.DatePickerDialog
import com.fensanix.agentapp.app.features.archive.filter.ReminderBottomSheetDialog
import com.fensanix.agentapp.app.features.archive.filter.TypeBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The archive filter's type, reminder, channel, topic and time choices reach the stand-in's archive query. */
@RunWith(RobolectricTestRunner::class)
class ArchiveFiltersTest {
    @get:Rule val standIn = StandInRule()
    private lateinit var screen: ArchiveScreen

    @Before
    fun start() {
        // A second channel of site 1; today a client writes on it, and another on the first channel about payment (topic 3).
        standIn.server.addWidget(1, 12, "blog.demo.test")
        standIn.server.addClientChat(1, 12, "Olga Blog", "A question from the blog", 0, 0)
        standIn.server.addClientChat(1, 11, "Petr Payment", "Was my card charged?", 0, 3)
        screen = ArchiveScreen(SignedInApp.signInAndOpenMain("anna@demo.test")).open()
    }

    /** Opens the filter sheet and starts from its reset state. */
    private fun fresh() = screen.filter().also { it.findViewById<View>(R.id.filter_reset)!!.performClick() }

    private fun text(id: Int) = screen.main.getString(id)

    @Test
    fun typeReminderChannelTopicAndTimeNarrowTheArchive() {
        val everyone = listOf("Visitor 101", "Maria Petrova", "Ivan", "Olga Blog", "Petr Payment")
        // Type: incoming chats only (a visitor wrote first and an agent answered).
        var dialog = fresh()
        dialog.findViewById<View>(R.id.filter_types)!!.performClick()
        val types = screen.sheet(TypeBottomSheetDialog::class.java)
        screen.tap(types, text(R.string.Archive_Filter_Types_All), text(R.string.Archive_Filter_Types_ChatIncoming), close = false)
        // The picked type shows its check mark; the others, and the group rows over them, show none.
        assertEquals(listOf(text(R.string.Archive_Filter_Types_ChatIncoming)), screen.picked(types))
        screen.back(types)
        screen.apply(dialog)
        screen.shows("Visitor 101", not = everyone - "Visitor 101")

        // Reminder: chats whose client has a fired reminder (the row is hidden on the sheet; its picker still works).
        dialog = fresh()
        dialog.findViewById<View>(R.id.filter_reminder)!!.performClick()
        screen.tap(screen.sheet(ReminderBottomSheetDialog::class.java), text(R.string.Archive_Filter_Reminders_With), text(R.string.Archive_Filter_Reminders_Without), text(R.string.Archive_Filter_Reminders_Completed))
        screen.apply(dialog)
        screen.shows("Maria Petrova", not = everyone - "Maria Petrova")

        // Channel: the second channel only.
        dialog = fresh()
        dialog.findViewById<View>(R.id.filter_channel)!!.performClick()
        val channels = screen.sheet(ChannelBottomSheetDialog::class.java)
        screen.tap(channels, "blog.demo.test", close = false)
        assertEquals(listOf("blog.demo.test"), screen.picked(channels))
        screen.back(channels)
        screen.apply(dialog)
        screen.shows("Olga Blog", not = everyone - "Olga Blog")

        // Topic: the topic picker answers with topic 3.
        dialog = fresh()
        dialog.findViewById<View>(R.id.filter_topic)!!.performClick()
        screen.idle()
        val pick = shadowOf(screen.main).nextStartedActivityForResult
        shadowOf(screen.main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("TopicId", 3L))
        screen.idle()
        screen.apply(dialog)
        screen.shows("Petr Payment", not = everyone - "Petr Payment")

        // Time: a period from the date picker, yesterday to today: its last day counts whole.
        dialog = fresh()
        screen.drop(dialog, R.id.filter_time, 3)
        val picker = screen.sheet(DatePickerDialog::class.java)
        screen.tapDays(picker, Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }, Calendar.getInstance())
        picker.requireView().findViewById<View>(R.id.frag_datepicker_apply)!!.performClick()
        screen.idle()
        screen.apply(dialog)
        screen.shows("Olga Blog", "Petr Payment", not = listOf("Visitor 101", "Maria Petrova", "Ivan"))
    }
}
