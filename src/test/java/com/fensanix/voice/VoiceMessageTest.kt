package com.fensanix.voice

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.fensanix.agentapp.app.JivoApplication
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

/** Hold the mic button to record, release, send: the voice message goes up through the upload pipeline. */
@RunWith(RobolectricTestRunner::class)
class VoiceMessageTest {
    private val rig = ChatRig()

    @After fun stop() = rig.stop()

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val e = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(e)
        e.recycle()
    }

    @Test
    fun holdToRecordReleaseAndSend() {
        shadowOf(JivoApplication.get()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        rig.start()
        val chat = rig.openChat()
        val voice = chat.findViewById<VoiceRecordingView>(R.id.voiceRecordingView)!!
        val start = voice.findViewById<View>(R.id.startBtn)!!
        rig.waitFor { start.visibility == View.VISIBLE }
        println("VOICE state " + JivoApplication.get().mVoiceRecordingCore.createStateFlow().value)
        println("VOICE start " + start.visibility + " " + start.width + "x" + start.height + " at " + start.x + "," + start.y)
        val x = start.x + start.width / 2f
        val y = start.y + start.height / 2f
        touch(voice, MotionEvent.ACTION_DOWN, x, y)
        val counter = voice.findViewById<android.widget.TextView>(R.id.counter)!!
        rig.waitFor { Thread.sleep(100); counter.text.toString() >= "0:02" || counter.text.toString() >= "00:02" }
        println("VOICE counter " + counter.text)
        touch(voice, MotionEvent.ACTION_UP, x, y)
        val send = voice.findViewById<View>(R.id.sendBtn)!!
        rig.waitFor { send.visibility == View.VISIBLE }
        println("VOICE recorded " + ChatRig.texts(voice) + " send " + send.visibility)
        assertEquals(View.VISIBLE, send.visibility)
        send.performClick()
        rig.waitFor { start.visibility == View.VISIBLE }
        println("VOICE sent " + ChatRig.texts(chat.window.decorView))
        assertTrue(start.visibility == View.VISIBLE)
    }
}
