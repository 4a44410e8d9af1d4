package com.fensanix.voice

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import com.fensanix.voice.ui.view.VoiceRecordingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** A touch of the given kind at (x, y) on the view. */
internal fun touch(view: View, action: Int, x: Float, y: Float) {
    val now = SystemClock.uptimeMillis()
    val e = MotionEvent.obtain(now, now, action, x, y, 0)
    view.dispatchTouchEvent(e)
    e.recycle()
}

/** Puts a finger on the mic button (found by its description) and holds it until the recording's counter shows [counted] or later (m:ss texts sort in time order); returns where the finger is. */
internal fun holdMic(rig: ChatRig, voice: VoiceRecordingView, counted: String): Pair<Float, Float> {
    assertTrue(rig.waitFor { SignedInApp.described(voice, voice.context.getString(R.string.Chat_Media_Voice)).isNotEmpty() })
    val start = SignedInApp.described(voice, voice.context.getString(R.string.Chat_Media_Voice)).single()
    val x = start.x + start.width / 2f
    val y = start.y + start.height / 2f
    touch(voice, MotionEvent.ACTION_DOWN, x, y)
    val counter = voice.findViewById<android.widget.TextView>(R.id.counter)!!
    assertTrue(rig.waitFor { Thread.sleep(100); counter.isShown && counter.text.toString() >= counted })
    return x to y
}

/** Hold the mic button to record (the messages stay in sight), release, play it back, send: the voice message goes up through the upload pipeline and loads from its address. */
@RunWith(RobolectricTestRunner::class)
class VoiceMessageTest {
    private val rig = ChatRig()

    @After fun stop() = rig.stop()

    @Test
    fun holdToRecordReleaseAndSend() {
        shadowOf(JivoApplication.get()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The device's decoder reads every clip as 3 s long.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        rig.start()
        // A team chat: voice messages need no channel support from a widget.
        val chat = rig.openChat(2001, 2, true)
        val voice = chat.findViewById<VoiceRecordingView>(R.id.voiceRecordingView)!!
        val list = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)!!
        val (x, y) = holdMic(rig, voice, "0:02")
        // The voice view takes its row at the bottom: the messages stay in sight while recording.
        assertTrue(list.height > voice.height)
        touch(voice, MotionEvent.ACTION_UP, x, y)
        // Recorded: the input bar offers play back, delete and send.
        val input = ChatRig.fragment(chat, com.fensanix.agentapp.app.chat.FragmentChatSend::class.java)!!.requireView()
        val playing = input.findViewById<View>(R.id.playing)!!
        rig.waitFor { playing.isShown }
        assertTrue(playing.isShown)
        // Play starts the clip: its counter runs.
        SignedInApp.described(input, chat.getString(R.string.Chat_Media_Play)).single().performClick()
        val counter = input.findViewById<android.widget.TextView>(R.id.playerCounter)!!
        assertTrue(rig.waitFor { counter.text.startsWith("0:01/0:03") })
        val before = list.adapter!!.itemCount
        input.findViewById<View>(R.id.sendVoiceRecord)!!.performClick()
        // Uploaded through the signed-URL pipeline and sent, the voice message comes back into the chat.
        rig.waitFor(15) { list.adapter!!.itemCount > before }
        assertTrue(list.adapter!!.itemCount > before)
        assertTrue(!playing.isShown)
        // The voice message loads from its address.
        assertEquals(200, rig.mediaStatus(2001, "voice"))
        // Its row shows once, with play at its start: a tap there starts playback.
        val adapter = list.adapter!!
        fun voiceRows() = (0 until adapter.itemCount).count { adapter.getItemViewType(it) == com.fensanix.agentapp.app.chat.MessagesRecyclerAdapter.VIEWTYPE_MEDIA_VOICE }
        assertTrue(rig.waitFor { voiceRows() >= 1 && list.findViewById<View>(R.id.playPause)?.isShown == true })
        rig.idle(500)
        assertEquals(1, voiceRows())
        val play = list.findViewById<View>(R.id.playPause)!!
        val at = IntArray(2).also { play.getLocationInWindow(it) }
        val root = chat.window.decorView
        touch(root, MotionEvent.ACTION_DOWN, at[0] + play.width / 2f, at[1] + play.height / 2f)
        touch(root, MotionEvent.ACTION_UP, at[0] + play.width / 2f, at[1] + play.height / 2f)
        // Playing, the button shows pause.
        val pause = play.context.getDrawable(R.drawable.ic_media_pause)!!.constantState
        assertTrue(rig.waitFor { rig.idle(); (play as android.widget.ImageView).drawable?.constantState == pause })
    }
}
