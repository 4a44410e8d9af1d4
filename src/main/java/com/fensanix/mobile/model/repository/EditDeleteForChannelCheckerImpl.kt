/*
 * Decides whether a chat allows edit and delete. It looks up the chat's client, then that client's
 * widget, then the widget's channel type, and refuses the listed channel types. Both providers are
 * fetched once at construction and reused for every check.
 */
package com.fensanix.mobile.model.repository

import com.fensanix.agentapp.app.core.IFullClientInfo
import com.fensanix.agentapp.app.interfaces.model.client.IChatData
import com.fensanix.agentapp.app.interfaces.model.client.JointType
import com.fensanix.agentapp.app.provider.IChannelProvider
import com.fensanix.agentapp.app.ui.pages.IChatProvider
import com.fensanix.agentapp.app.util.FakeInjector
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo
import javax.inject.Inject

class EditDeleteForChannelCheckerImpl @Inject constructor() :
    EditDeleteForChannelChecker {

    companion object {
        /**
         * Channel types for which isAvailable returns false.
         */
        private val NOT_AVAILABLE_CHANNELS = setOf(
            JointType.VIBER,
            JointType.TELEGRAM,
            JointType.FACEBOOK,
            JointType.WHATSAPP,
            JointType.WHATSAPP_TW,
            JointType.WHATSAPP_API
        )
    }

    private val chatProvider: IChatProvider
    private val channelProvider: IChannelProvider

    init {
        // The providers come from FakeInjector here, because the Inject constructor takes no
        // parameters.
        val injector = FakeInjector()
        chatProvider = injector.getComponent(IChatProvider::class.java)
        channelProvider = injector.getComponent(IChannelProvider::class.java)
    }

    override fun isAvailable(chatId: Long): Boolean {
        // toInt narrows the id, so ids above Int.MAX_VALUE look up a different key; for example,
        // 4294967297 becomes 1.
        val chat: IChatData? = chatProvider.getChatFromCache(chatId.toInt()).getValue()
        if (chat != null) {
            val clientInfo: IFullClientInfo? = chat.getClientInfo()
            if (clientInfo != null) {
                val channelInfo: WidgetInfo? = channelProvider.getChannelInfo(clientInfo.getWidgetId())
                if (channelInfo != null) {
                    // If the string maps to null, contains(null) is false, so the chat counts as
                    // available.
                    val type: JointType? = JointType.forStringValue(channelInfo.jointType)
                    return NOT_AVAILABLE_CHANNELS.contains(type).not()
                }
                // A known client whose widget has no channel info is refused, while a chat with no
                // client info falls through to true, and a chat missing from the cache gives
                // false.
                return false
            }
            return true
        }
        return false
    }

}
