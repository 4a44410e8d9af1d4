package com.fensanix.agentapp.app.chat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.SignedInMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Executors

/** The group info panel's actions: mute the group, invite an agent into it, leave it. */
@RunWith(RobolectricTestRunner::class)
class GroupInfoActionsTest {
    private val app = SignedInMain()

    @Before
    fun signIn() {
        // Carla has left General, so there is someone to invite.
        app.server.agentLeaves(1, 3001, 3)
        app.start()
    }

    @After
    fun stop() {
        io.shutdown()
        app.stop()
    }

    /** Waits as [SignedInMain.waitFor] does, three times as long (signed-in runs are slow under machine load). */
    private fun waitFor(done: () -> Boolean) = app.waitFor(done) || app.waitFor(done) || app.waitFor(done)

    private val io = Executors.newSingleThreadExecutor()
    private fun <T> db(read: () -> T): T = io.submit<T> { read() }.get()

    /** Opens General from the Team tab and its info panel (as TeamInfoTest does). */
    private fun openGeneralInfo(): Pair<ChatActivity, View> {
        app.main.findViewById<View>(R.id.bottomNavigation)!!.findViewById<View>(R.id.team)!!.performClick()
        app.settle()
        val page = app.main.findViewById<View>(R.id.mainNavHost)!!
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        var step = 0
        assertTrue(app.texts(page).toString(), waitFor {
            list.scrollToPosition(step++ % ((list.adapter?.itemCount ?: 0) + 1))
            ChatScreen.find(page, "General", prefix = true) != null
        })
        var row: View = ChatScreen.find(page, "General", prefix = true)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        app.settle()
        val chat = ChatScreen.start(ChatActivity::class.java, app.nextStarted()!!)
        val toolbar = chat.findViewById<View>(R.id.toolbar)!!
        assertTrue(waitFor { ChatScreen.find(toolbar, "General", prefix = true) != null })
        toolbar.findViewById<View>(R.id.infoView)!!.performClick()
        settle(chat)
        return chat to chat.findViewById(R.id.infoHost)!!
    }

    /** Runs the looper, laying out and drawing the window (the drawer slides; views added into it get their size). */
    private fun settle(chat: ChatActivity) = repeat(20) {
        chat.window.decorView.let {
            forceLayout(it)
            it.measure(View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(it.height, View.MeasureSpec.EXACTLY))
            it.layout(it.left, it.top, it.right, it.bottom)
            it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
        app.settle(1)
    }

    private fun forceLayout(v: View) {
        v.forceLayout()
        if (v is android.view.ViewGroup) (0 until v.childCount).forEach { forceLayout(v.getChildAt(it)) }
    }

    private fun click(chat: ChatActivity, root: View, text: String) {
        assertTrue(app.texts(root).toString(), waitFor { ChatScreen.find(root, text) != null })
        var v: View = ChatScreen.find(root, text)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        settle(chat)
    }

    @Test
    fun muteInviteAndLeave() {
        val (chat, info) = openGeneralInfo()
        assertTrue(app.texts(info).toString(), waitFor { app.texts(info).contains("2 members") })

        // Mute: the notifications row (third section) opens the choice; "mentions" reaches the service and shows.
        val sections = info.findViewById<RecyclerView>(R.id.recyclerView)!!
        val muteRow = sections.findViewHolderForAdapterPosition(2)!!
        muteRow.itemView.performClick()
        settle(chat)
        click(chat, info, chat.getString(R.string.Teambox_Options_Mentions))
        assertTrue(app.texts(info).toString(), waitFor { app.texts(info).contains(chat.getString(R.string.Details_Group_EnableAlerts_Mentions)) })
        assertTrue(waitFor {
            app.server.chat(1, 3001)!!.getAsJsonArray("attendees").map { it.asJsonObject }
                .first { it["agent_id"].asLong == 1L }.let { it.has("notifications") && it["notifications"].asInt == 2 }
        })

        // Invite: Carla is chosen on the invite screen and becomes a member.
        sections.scrollToPosition(3)
        settle(chat)
        click(chat, info, chat.getString(R.string.Details_InviteIntoGroup))
        click(chat, info, "Carla Secure")
        chat.findViewById<View>(R.id.inviteBtn)!!.performClick()
        settle(chat)
        assertTrue(waitFor { app.server.chat(1, 3001)!!.getAsJsonArray("agent_ids").any { it.asLong == 3L } })
        assertTrue(waitFor { db { JivoApplication.get().mAppDatabase.chatDao().getChatAttendeeIdsSync(3001) }.contains(3L) })

        // Leave: confirmed, Anna is no member any more, on the service and in Room; the chat screen closes.
        sections.scrollToPosition(3)
        settle(chat)
        click(chat, info, chat.getString(R.string.Details_LeaveGroup))
        ShadowDialog.getLatestDialog().let { it as androidx.appcompat.app.AlertDialog }
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle(chat)
        assertTrue(waitFor { app.server.chat(1, 3001)!!.getAsJsonArray("agent_ids").none { it.asLong == 1L } })
        assertTrue(waitFor { !db { JivoApplication.get().mAppDatabase.chatDao().getChatAttendeeIdsSync(3001) }.contains(1L) })
        assertTrue(waitFor { chat.isFinishing })
    }
}
