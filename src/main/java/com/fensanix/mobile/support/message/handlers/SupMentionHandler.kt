/*
 * Marks every literal "@sup" with two MentionSpans, a fixed foreground color and the
 * R.color.mention background. Both have id 0 and the broadcast flag set. They are added directly
 * to the given text instead of a copy. isEnabled returns false, so the processor's prepare step
 * skips this handler.
 */
package com.fensanix.mobile.support.message.handlers

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.fensanix.mobile.R
import com.fensanix.mobile.support.message.span.MentionSpan
import java.util.regex.Pattern
import javax.inject.Inject

class SupMentionHandler @Inject constructor(appContext: Context) : MentionHandler {

    private val color: Int = Color.parseColor("#c91000")
    private val bgColor: Int = ContextCompat.getColor(appContext, R.color.mention)

    override val isEnabled: Boolean
        get() = false

    override fun handle(msg: CharSequence, args: Bundle?): CharSequence {
        // The message must already be a Spannable, because spans are set on it in place.
        MENTION.matcher(msg).let {
            (msg as Spannable).apply {
                if (it.find()) {
                    do {
                        // Both spans share the match range, so the "fg-color" one later becomes
                        // clickable while the "bg-color" one stays.
                        setSpan(MentionSpan("fg-color", "", color, 0, true), it.start(), it.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(MentionSpan("bg-color", "", bgColor, 0, true), it.start(), it.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } while (it.find(it.end()))
                }
            }
        }
        return msg
    }

    companion object {
        private val MENTION = Pattern.compile("@sup")
    }
}
