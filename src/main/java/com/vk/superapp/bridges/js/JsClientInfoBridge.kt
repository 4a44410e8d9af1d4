package com.vk.superapp.bridges.js

import android.webkit.JavascriptInterface

import org.json.JSONException

/**
 * Bridge to communicate from JS world to native world
 * Contains JS methods for client info
 */
interface JsClientInfoBridge {

    @JavascriptInterface
    fun VKWebAppGetUserInfo(data: String)

    @JavascriptInterface
    @Throws(JSONException::class)
    fun VKWebAppStorageGet(data: String)

    @Throws(JSONException::class)
    @JavascriptInterface
    fun VKWebAppStorageSet(data: String)

    @JavascriptInterface
    fun VKWebAppGetEmail(data: String)

    @JavascriptInterface
    fun VKWebAppGetPhoneNumber(data: String)
}
