package galvenor

import android.app.Activity

import androidx.annotation.DrawableRes

/**
 * As a data class, two configurations are equal only when every field, including the route map, is
 * equal.
 */
data class GalvenorPushConfiguration(
    val channelId: String,
    val channelName: String,
    val channelDescription: String,
    @DrawableRes val pushIcon: Int,
    /**
     * Коллекция ссылок на активити, в которые переключиться по пушу
     * по deep link'у, указанному в пуше.
     * Collection of the activity's links to switch to with the pressed push.
     * Key is deeplink URI.
     * */
    val activities: Map<String, Class<out Activity>>,
    /**
     * Активити, куда надо переключится по нажатию на пуш, когда ссылки нет
     * или она неизвестна ([activities] не содержит ключа).
     * Activity for switch on push, when link
     * is empty or unknown([activities] doesn't contain it`s key)
     * */
    val defaultActivity: Class<out Activity>
)
