/*
 * Colours a mention without underline and, on tap, opens ChatActivity on the info panel for the
 * span's id, announcing the tap to Herald first; broadcast mentions ignore taps.
 */
package com.fensanix.mobile.support.message.span

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.chat.ChatActivity

class MentionClickableSpan(private val color: Int, private val id: Long, private val isBroadcast: Boolean) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        if (isBroadcast) return
        Herald.announce(Announcement.AGENT_TAP.tag("tap_mention"))
        val intent = Intent(widget.context, ChatActivity::class.java)
        // SINGLE_TOP reuses a ChatActivity already on top of the task instead of stacking another
        // copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("arg_open_info_panel", 0)
        intent.putExtra("arg_info_panel_id", id)
        widget.context.startActivity(intent)
    }

}
