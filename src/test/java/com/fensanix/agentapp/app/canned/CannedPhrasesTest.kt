package com.fensanix.agentapp.app.canned

import com.fensanix.core.ChatRig
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CannedPhrasesTest {
    private val rig = ChatRig()

    @Before fun start() = rig.start()
    @After fun stop() = rig.stop()

    @Test
    fun explore() {
        val chat = rig.openChat()
        rig.idle(2000)
        println("SCREEN " + ChatRig.texts(chat.get().window.decorView))
    }
}
