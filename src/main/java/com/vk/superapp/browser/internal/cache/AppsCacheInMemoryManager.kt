/*
 * Keeps the cached web views of at most two apps in an LRU cache, and ties their release to how
 * many times each app is currently open. onWebAppOpen and onWebAppClose keep a per-app open
 * counter. When an app that is still open is evicted, its release is parked in pendingCallbacks
 * and runs on the close that brings the count to zero. That close also schedules a main-looper
 * message that removes the entry after fifteen minutes. Reopening the app cancels that message
 * through its per-app token. The maps are plain HashMaps with no locking.
 */
package com.vk.superapp.browser.internal.cache

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.vk.superapp.browser.internal.cache.contract.AppsCacheManager
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

internal class AppsCacheInMemoryManager : AppsCacheManager {

    private val cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(15)
    private val openCounts = HashMap<Long, Int>(2)
    private val pendingCallbacks = HashMap<Long, MutableCollection<() -> Unit>>()
    private val timeoutTokens = HashMap<Long, Any>()
    private val cache = AppsLruCache(2, object : AppsRemoveWebViewListener() {
        override fun onRemove(appId: Long, removedEntry: AppCache) {
            // Runs the base teardown of the web view and cancels any pending timeout, so a later
            // timeout never removes the entry again.
            val callback = { ->
                super.onRemove(appId, removedEntry)
                timeoutHandler.removeMessages(0, timeoutToken(appId))
            }
            // An app that is still open gets its web view released only once it is closed
            if ((openCounts[appId] ?: 0) <= 0) {
                callback()
            } else {
                pendingCallbacks.getOrPut(appId, { LinkedHashSet() }).add(callback)
            }
        }
    })
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                val appId = msg.obj as? Long
                if (appId != null) {
                    // msg.obj is the boxed token from timeoutToken, so the cast yields the app id.
                    this@AppsCacheInMemoryManager.remove(appId)
                }
            }
        }
    }

    override fun evictAll() {
        cache.evictAll()
        // cache.evictAll reports every entry to onRemove, which defers entries of open apps. This
        // line cancels all scheduled timeouts.
        timeoutHandler.removeMessages(0)
    }

    override fun get(appId: Long) = cache.get(appId)

    override fun has(appId: Long) = cache.has(appId)

    override fun onWebAppClose(appId: Long) {
        // The counter never goes below zero, and a close without a matching open still runs the
        // release path.
        var openCount = openCounts[appId] ?: 0
        if (openCount > 0) {
            openCount--
        } else {
            openCount = 0
        }
        openCounts[appId] = openCount
        if ((openCounts[appId] ?: 0) <= 0) {
            get(appId)?.let { appCache ->
                appCache.js.bridge.release()
                appCache.webView?.webChromeClient = null
                val view = appCache.webView
                // Disable JavaScript after a short delay unless the app was reopened meanwhile
                view?.postDelayed(
                    {
                        if ((openCounts[appId] ?: 0) <= 0) {
                            appCache.webView.settings.javaScriptEnabled = false
                        }
                    },
                    TimeUnit.SECONDS.toMillis(3)
                )
            }
            pendingCallbacks[appId]?.forEach {
                it.invoke()
            }
            pendingCallbacks.remove(appId)

            // Only a close that reaches zero schedules removal. For example, after two opens the
            // first close leaves the count at 1, and only the second close posts the message.
            timeoutHandler.sendMessageDelayed(
                Message.obtain(timeoutHandler, 0, timeoutToken(appId)),
                cacheTimeoutMillis
            )
        }
    }

    override fun onWebAppOpen(appId: Long) {
        val openCount = openCounts[appId] ?: 0
        openCounts[appId] = openCount + 1

        // Cancels the timeout posted by an earlier close.
        timeoutHandler.removeMessages(0, timeoutToken(appId))
    }

    /**
     * removeMessages matches obj by reference, so the same boxed Long must be reused for every
     * post and cancel of an app.
     */
    private fun timeoutToken(appId: Long): Any = timeoutTokens.getOrPut(appId) { appId }

    override fun put(appId: Long, entry: AppCache) = cache.put(appId, entry)

    override fun remove(appId: Long) = cache.remove(appId)

    companion object
}
