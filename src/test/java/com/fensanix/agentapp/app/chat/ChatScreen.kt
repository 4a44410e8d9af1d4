package com.fensanix.agentapp.app.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.provider.clientInfoLoaded
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.dialogs.menu.mesage.MessageMenuDialog
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.standin.StandInServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Steps of the chat tests on top of [SignedInApp]: open a chat as the chat list does, find and click rows. */
object ChatScreen {
    /** Signs in (see [SignedInApp]; the app points at the stand-in already) and returns the main screen that sign-in opens. */
    fun signIn(login: String = "anna@demo.test"): MainActivity {
        // Picasso finds its context through its provider, which the device creates at process start.
        JivoApplication.get().contentResolver.acquireContentProviderClient("com.fensanix.mobile.com.squareup.picasso")
        return SignedInApp.signInAndOpenMain(login)
    }

    /** Opens the chat as a chat row does (ChatActivity.start) and builds the started activity. */
    fun open(main: Activity, chatId: Long, userId: Long, isAgent: Boolean = false): ActivityController<ChatActivity> {
        ChatActivity.start(main, chatId, userId, isAgent)
        val intent: Intent = shadowOf(main).nextStartedActivity
        val controller = SignedInApp.open(ChatActivity::class.java, intent)
        idle(500)
        return controller
    }

    fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Lets what the test just did run on the main looper, then waits as [SignedInApp.waitFor] (10 s at most). */
    fun waitFor(condition: () -> Boolean): Boolean {
        idle(50)
        return SignedInApp.waitFor(10, done = condition)
    }

    fun texts(activity: Activity) = SignedInApp.texts(activity.window.decorView)

    /** The shown TextView with this text (or, with prefix, a text that starts with it) under the view, or null. */
    fun find(root: View, text: String, prefix: Boolean = false): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && (root.text.toString() == text || prefix && root.text.startsWith(text))) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text, prefix)?.let { return it }
        return null
    }

    /** Clicks the list row that shows this text. */
    fun clickRow(activity: Activity, text: String) {
        var v: View = find(activity.window.decorView, text) ?: throw AssertionError("no row shows $text: " + texts(activity))
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        idle(300)
    }

    /** The bubble (R.id.frame) around the shown message that starts with this text. */
    fun bubble(chat: Activity, message: String): View {
        var v: View = find(chat.window.decorView, message, prefix = true) ?: throw AssertionError("no message shows $message: " + texts(chat))
        while (v.id != R.id.frame) v = v.parent as View
        return v
    }

    /** Long-presses the message's bubble and picks the message menu's row that shows the string [item]. */
    fun messageMenu(chat: FragmentActivity, bubble: View, item: Int) {
        bubble.performLongClick()
        idle(500)
        val dialog = chat.supportFragmentManager.findFragmentByTag(MessageMenuDialog.TAG) as DialogFragment
        val label = chat.getString(item)
        assertTrue(waitFor { dialog.view?.let { find(it, label) } != null })
        var row: View = find(dialog.requireView(), label)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        idle(500)
    }

    /** The chat's view [id] once it is shown (and, with [loadedClient], once that client's info has loaded, as a user waits). */
    fun shown(chat: Activity, id: Int, loadedClient: Int? = null): View {
        val view = chat.findViewById<View>(id)!!
        assertTrue(texts(chat).toString(), waitFor { view.isShown && (loadedClient == null || clientInfoLoaded(loadedClient)) })
        return view
    }

    /** The agents that attend the stand-in's chat. */
    fun attendees(server: StandInServer, chatId: Long) =
        server.chat(1, chatId)!!.getAsJsonArray("attendees").map { it.asJsonObject.get("agent_id").asLong }

    /** Starts an activity from its intent and lets it settle. */
    fun <T : Activity> start(type: Class<T>, intent: Intent): T {
        val activity = SignedInApp.open(type, intent).get()
        idle(500)
        return activity
    }

    /** Starts the activity that the given one started last, and lets it settle. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing was started")
        if (intent.component?.className != type.name) throw AssertionError("started " + intent.component)
        return start(type, intent)
    }
}
