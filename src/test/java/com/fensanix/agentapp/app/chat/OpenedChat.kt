package com.fensanix.agentapp.app.chat

import android.app.Activity
import com.fensanix.agentapp.app.JivoApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A chat opened as a chat row opens it (ChatActivity.start), for the tests of the open chat; close() in @After. */
class OpenedChat(main: Activity, chatId: Long, userId: Long, isAgent: Boolean = false) {
    val controller: ActivityController<ChatActivity>

    init {
        // As on a device, the manifest's Picasso provider hands Picasso its context (Robolectric creates providers only on first use).
        JivoApplication.get().contentResolver.acquireContentProviderClient("com.fensanix.mobile.com.squareup.picasso")
        ChatActivity.start(main, chatId, userId, isAgent)
        controller = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    val activity: ChatActivity get() = controller.get()
    val screen get() = activity.window.decorView

    fun close() {
        runCatching { controller.pause().stop().destroy() }
    }
}

/** The first visible view under [root] that passes [test]. */
fun find(root: android.view.View, test: (android.view.View) -> Boolean): android.view.View? {
    if (root.visibility != android.view.View.VISIBLE) return null
    if (test(root)) return root
    if (root is android.view.ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
    return null
}
