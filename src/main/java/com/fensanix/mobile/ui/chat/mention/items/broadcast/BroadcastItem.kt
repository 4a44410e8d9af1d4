package com.fensanix.mobile.ui.chat.mention.items.broadcast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.chat.mention.items.MentionItem

// View type VT_BROADCAST is the broadcast mention row
class BroadcastItem(id: Long) : MentionItem(VT_BROADCAST, id) {

    companion object {
        /**
         * These ids are the row's data, not its view type, which is always VT_BROADCAST.
         */
        const val BROADCAST_GROUP = 0L
        const val BROADCAST_HERE = 1L

        /**
         * Ids other than the two broadcast ids map to zero resource ids and an empty mention, not
         * an exception.
         */
        fun map(id: Long): MentionData {
            return when (id) {
                BROADCAST_HERE -> MentionData(
                    R.drawable.vic_mention,
                    "here",
                    R.string.Chat_Mention_HereAbout
                )
                BROADCAST_GROUP -> MentionData(
                    R.drawable.vic_mention,
                    "group",
                    R.string.Chat_Mention_GroupAbout
                )
                else -> MentionData(0, "", 0)
            }
        }
    }

    data class MentionData(@DrawableRes val iconResId: Int, val mention: String, @StringRes val descriptionResId: Int)
}
