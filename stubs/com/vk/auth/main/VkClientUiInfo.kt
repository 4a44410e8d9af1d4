// Stand-in for the VK sign-in SDK's client UI info (logo and name shown on its screens).
package com.vk.auth.main

import android.graphics.drawable.Drawable

class VkClientUiInfo(val icon: Drawable, val appName: String)
