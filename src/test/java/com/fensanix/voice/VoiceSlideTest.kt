package com.fensanix.voice

import android.Manifest
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.FragmentChatSend
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import com.fensanix.voice.ui.view.VoiceRecordingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** While recording, a slide to the left cancels the voice message; a slide up locks the recording, which is then sent. */
@RunWith(RobolectricTestRunner::class)
class VoiceSlideTest {
    private val rig = ChatRig()

    @After fun stop() = rig.stop()

    /** Holds the mic button, waits for the recording to run, drags to (dx, dy) off the recording button's centre and lets go. */
    private fun holdAndSlide(voice: VoiceRecordingView, dx: Float, dy: Float) {
        val (x, y) = holdMic(rig, voice, "0:01")
        // The slide is measured from the centre of the recording button.
        val progress = voice.findViewById<View>(R.id.progressBtn)!!
        val toX = progress.left + progress.width / 2f + dx
        val toY = progress.top + progress.height / 2f + dy
        for (i in 1..20) touch(voice, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 20, y + (toY - y) * i / 20)
        rig.idle(200)
        touch(voice, MotionEvent.ACTION_UP, toX, toY)
        rig.idle(500)
    }

    @Test
    fun slideLeftCancelsSlideUpLocks() {
        shadowOf(JivoApplication.get()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        rig.start()
        val chat = rig.openChat(2001, 2, true)
        val voice = chat.findViewById<VoiceRecordingView>(R.id.voiceRecordingView)!!
        val input = ChatRig.fragment(chat, FragmentChatSend::class.java)!!.requireView()
        val list = chat.findViewById<RecyclerView>(R.id.list)!!
        val before = list.adapter!!.itemCount

        holdAndSlide(voice, -200f, 0f)
        // Cancelled: nothing to play back, the mic waits for the next touch, nothing was sent.
        rig.waitFor(3) { voice.findViewById<View>(R.id.startBtn)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, voice.findViewById<View>(R.id.startBtn)!!.visibility)
        assertFalse(input.findViewById<View>(R.id.playing)!!.isShown)
        assertEquals(before, list.adapter!!.itemCount)

        holdAndSlide(voice, 0f, -200f)
        // Locked: recording goes on without the finger, with cancel, stop and send offered.
        fun described(word: Int) = SignedInApp.described(voice, chat.getString(word)).singleOrNull { it.isShown }
        rig.waitFor(5) { described(R.string.chat_send_label) != null }
        val send = described(R.string.chat_send_label)!!
        assertTrue(voice.findViewById<View>(R.id.cancelBtn)!!.isShown)
        assertTrue(described(R.string.label_stop_recording) != null)
        send.performClick()
        rig.waitFor(15) { list.adapter!!.itemCount > before }
        assertTrue(list.adapter!!.itemCount > before)
    }
}
