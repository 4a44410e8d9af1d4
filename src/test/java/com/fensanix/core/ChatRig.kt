package com.fensanix.core

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.standin.StandInServer
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Shared setup of the input-bar tests: the stand-in service, an agent signed in through the sign-in screen, a chat opened. */
class ChatRig {
    val server = StandInServer()

    fun start(login: String = "anna@demo.test") {
        server.start()
        SignedInApp.pointAt(server)
        // Picasso finds its context through its provider, which the device creates at process start.
        JivoApplication.get().contentResolver.acquireContentProviderClient("com.fensanix.mobile.com.squareup.picasso")
        SignedInApp.signInAndOpenMain(login)
        if (JivoApplication.get().loginInfo == null) throw AssertionError("socket login did not come")
    }

    fun stop() = server.shutdown()

    /** Clicks the item showing [text] in the popup window that is open (popup menus of the input bar). */
    fun clickPopupItem(text: String) {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getMethod("getWindowViews").invoke(instance) as List<View>
        val item = views.reversed().firstNotNullOfOrNull { ChatScreen.find(it, text) }
            ?: throw AssertionError("no popup item " + text + " in " + views.flatMap { SignedInApp.texts(it) })
        val list = generateSequence(item as View?) { it.parent as? View }.firstOrNull { it.parent is android.widget.AdapterView<*> }
        if (list != null) {
            val adapterView = list.parent as android.widget.AdapterView<*>
            val position = adapterView.getPositionForView(list)
            adapterView.performItemClick(list, position, adapterView.getItemIdAtPosition(position))
        } else click(item)
        idle(300)
    }

    /** Opens a client chat with the intent the chat list builds. */
    fun openChat(chatId: Int = 1001, clientId: Int = 101, isAgent: Boolean = false): ChatActivity {
        val intent: Intent = ChatActivity.startWithClear(JivoApplication.get(), chatId, clientId, isAgent)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        idle(1000)
        return chat
    }

    /** The activity [activity] started for a result whose intent matches [match] (permission requests are passed over). */
    fun startedForResult(activity: Activity, match: (Intent) -> Boolean): org.robolectric.shadows.ShadowActivity.IntentForResult? {
        while (true) {
            val next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult ?: return null
            if (match(next.intent)) return next
        }
    }

    /** Repeats [action] (the screen may still be loading what it needs) until it starts an activity matching [match]. */
    fun launchFor(activity: Activity, match: (Intent) -> Boolean, action: () -> Unit): org.robolectric.shadows.ShadowActivity.IntentForResult {
        var found: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor { action(); idle(200); found = startedForResult(activity, match); found != null }
        return found ?: throw AssertionError("not started")
    }

    /** The HTTP status with which the stand-in answers the address in [field] of the last [type] media sent into [chatId], once it has come. */
    fun mediaStatus(chatId: Long, type: String, field: String = "file"): Int {
        fun last() = server.messages(chatId).lastOrNull { it.getAsJsonObject("media")?.get("type")?.asString == type }
        waitFor(15) { last() != null }
        val url = last()!!.getAsJsonObject("media").get(field).asString
        return okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.code }
    }

    fun idle(ms: Long = 100) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    fun waitFor(seconds: Int = 10, check: () -> Boolean) = SignedInApp.waitFor(seconds, done = check)

    companion object {
        /** Clicks [view] or the nearest clickable parent. */
        fun click(view: View) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            (v ?: view).performClick()
        }

        fun <T : Fragment> fragment(activity: FragmentActivity, type: Class<T>): T? = find(activity.supportFragmentManager, type)

        private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
            for (f in fm.fragments) {
                if (type.isInstance(f)) return type.cast(f)
                find(f.childFragmentManager, type)?.let { return it }
            }
            return null
        }
    }
}
