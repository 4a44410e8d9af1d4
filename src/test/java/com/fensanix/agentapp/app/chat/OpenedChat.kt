package com.fensanix.agentapp.app.chat

import android.app.Activity
import com.fensanix.agentapp.app.JivoApplication

/** A chat opened as a chat row opens it (see [ChatScreen.open]); [com.fensanix.agentapp.app.connect.SignedInApp.finish] closes it. */
class OpenedChat(main: Activity, chatId: Long, userId: Long, isAgent: Boolean = false) {
    // As on a device, the manifest's Picasso provider hands Picasso its context (Robolectric creates providers only on first use).
    init { JivoApplication.get().contentResolver.acquireContentProviderClient("com.fensanix.mobile.com.squareup.picasso") }

    val activity: ChatActivity = ChatScreen.open(main, chatId, userId, isAgent).get()
    val screen get() = activity.window.decorView
}

/** The first visible view under [root] that passes [test]. */
fun find(root: android.view.View, test: (android.view.View) -> Boolean): android.view.View? {
    if (root.visibility != android.view.View.VISIBLE) return null
    if (test(root)) return root
    if (root is android.view.ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
    return null
}
