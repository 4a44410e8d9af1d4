package com.fensanix.mobile.ui.main

import android.view.View
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    private val app = SignedInMain()
    @After fun stop() = app.stop()

    @Test
    fun explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        app.start()
        app.settle(30)
        println("X-CHATS " + com.fensanix.agentapp.app.JivoApplication.get().chatsRepository.getChatsList("inbox").value?.items + " my=" + com.fensanix.agentapp.app.JivoApplication.get().chatsRepository.getChatsList("my").value?.items)
        println("X-INBOX " + app.texts(app.main.findViewById<View>(R.id.content)!!))
        val tabs = app.main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)!!
        tabs.getTabAt(1)!!.view.performClick(); app.settle()
        println("X-MY " + app.texts(app.main.findViewById<View>(R.id.content)!!))
        app.openDrawer()
        println("X-MENU " + app.texts(app.menu()))
        app.main.findViewById<View>(R.id.drawer)!!.let { (it as androidx.drawerlayout.widget.DrawerLayout).closeDrawers() }
        app.settle()
        val bottom = app.main.findViewById<View>(R.id.bottomNavigation)!!
        bottom.findViewById<View>(R.id.team)!!.performClick(); app.settle(30)
        println("X-TEAM " + app.texts(app.main.findViewById<View>(R.id.content)!!))
        bottom.findViewById<View>(R.id.crm)!!.performClick(); app.settle(30)
        println("X-CRM " + app.texts(app.main.findViewById<View>(R.id.content)!!))
        bottom.findViewById<View>(R.id.visitors)!!.performClick(); app.settle(30)
        println("X-VIS " + app.texts(app.main.findViewById<View>(R.id.content)!!))
        println("X-TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
