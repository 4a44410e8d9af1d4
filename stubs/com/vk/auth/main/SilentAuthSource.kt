// Stand-in for the VK sign-in SDK's silent-auth source: how the silent token was obtained.
package com.vk.auth.main

enum class SilentAuthSource {
    FAST_LOGIN,
    SILENT_LOGIN,
    REGISTRATION,
    INTERNAL,
}
