// Stand-in for the VK SuperApp kit configuration types; only the application info the app builds.
package com.vk.superapp.core

class SuperappConfig {

    class AppInfo(val appName: String, val appId: String, val appVersion: String)
}
