// Stand-in for the VK sign-in SDK's user data changed during fast login; the app only passes it on.
package com.vk.auth.main

class VkFastLoginModifiedUser
