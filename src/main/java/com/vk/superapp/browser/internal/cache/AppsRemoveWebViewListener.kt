/*
 * Destroys the web view of a cache entry when it is removed, or when a replacement entry carries a
 * different web view. Teardown is posted to the UI thread. The class is open so the in-memory
 * manager can wrap onRemove and defer it.
 */
package com.vk.superapp.browser.internal.cache

import android.webkit.WebViewClient
import com.vk.superapp.browser.internal.cache.contract.AppsCacheChangeListener
import com.vk.superapp.core.utils.ThreadUtils

internal open class AppsRemoveWebViewListener : AppsCacheChangeListener {

    override fun onRemove(appId: Long, removedEntry: AppCache) {
        val webView = removedEntry.webView
        val name = removedEntry.js.name
        if (webView != null) {
            ThreadUtils.runUiThread {
                webView.removeJavascriptInterface(name)
                webView.clearCache(true)
                // Swaps in a plain WebViewClient so the app's client is detached before destroy.
                webView.webViewClient = WebViewClient()
                webView.webChromeClient = null
                webView.destroy()
            }
        }
    }

    override fun onUpdate(appId: Long, oldEntry: AppCache, newEntry: AppCache) {
        // A replacement that keeps the same web view leaves it alive.
        if (oldEntry.webView != newEntry.webView) {
            val webView = oldEntry.webView
            val name = oldEntry.js.name
            if (webView != null) {
                ThreadUtils.runUiThread {
                    webView.removeJavascriptInterface(name)
                    webView.clearCache(true)
                    webView.webViewClient = WebViewClient()
                    webView.webChromeClient = null
                    webView.destroy()
                }
            }
        }
    }
}
