/*
 * Exposes controller factories for avatars, single images and image stacks over Android Views,
 * along with a bitmap loader and image sharing to Instagram.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.view.View
import com.vk.core.ui.image.VKAvatarControllerFactory
import com.vk.core.ui.image.VKImageControllerFactory
import com.vk.core.ui.image.VKImageStackControllerFactory
import com.vk.superapp.core.image.SuperappBitmapLoader

interface SuperappUiImageBridge {
    val avatarFactory: VKAvatarControllerFactory<View>

    val factory: VKImageControllerFactory<View>

    val imageStackFactory: VKImageStackControllerFactory<View>

    val loader: SuperappBitmapLoader

    /**
     * The outcome is passed to callback rather than returned, and its Boolean is nullable.
     */
    fun shareImageViaInstagram(context: Context, url: String, blob: String, text: String, callback: (Boolean?) -> Unit)
}
