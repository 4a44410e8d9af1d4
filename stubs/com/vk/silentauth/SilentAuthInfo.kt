// Stand-in for the VK sign-in SDK's silent-auth data handed to the token exchanger.
package com.vk.silentauth

class SilentAuthInfo(
    val uuid: String,
    val token: String,
    val distinctId: String?,
)
