package com.vk.superapp.bridges.js

import android.webkit.JavascriptInterface

import org.json.JSONException

/**
 * Bridge to communicate from JS world to native world
 * Contains JS methods for location info
 */
interface JsLocationInfoBridge {

    @JavascriptInterface
    fun VKWebAppGetGeodata(data: String)

    @JavascriptInterface
    @Throws(JSONException::class)
    fun VKWebAppGetGeodataPermission(data: String)

    @JavascriptInterface
    fun VKWebAppAllowLocationPermission(data: String)

    @JavascriptInterface
    fun VKWebAppSetLocation(data: String)
}
