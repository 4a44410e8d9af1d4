/*
 * Rewrites each <!word> token whose word is a TAGS key into "@" plus the mapped word. The result
 * is marked with a "fg-color" MentionSpan that has id 0 and the broadcast flag set. Unknown tokens
 * and the surrounding text are copied unchanged into a new SpannableStringBuilder, and args is
 * ignored.
 */
package com.fensanix.mobile.support.message.handlers

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.fensanix.mobile.R
import com.fensanix.mobile.support.message.span.MentionSpan
import java.util.regex.Pattern
import javax.inject.Inject

class ChannelMentionHandler @Inject constructor(appContext: Context) : MentionHandler {

    private val color = ContextCompat.getColor(appContext, R.color.text_positive)

    override val isEnabled: Boolean
        get() = true

    override fun handle(msg: CharSequence, args: Bundle?): CharSequence {
        if (msg.isBlank()) {
            return msg
        }

        return SpannableStringBuilder().let { sb ->
            var i = 0

            val matcher = MENTION.matcher(msg)
            if (matcher.find()) {
                do {
                    sb.append(msg.subSequence(i, matcher.start()))

                    val tag = matcher.group(2)

                    // For example, "<!here>" becomes a spanned "@here", while "<!foo>" stays
                    // literal.
                    if (TAGS.contains(tag)) {
                        val changes = "@${TAGS[tag]}"

                        sb.append(changes)
                        sb.setSpan(
                            MentionSpan("fg-color", "", color, 0L, true),
                            sb.length - changes.length, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        sb.append(msg.subSequence(matcher.start(), matcher.end()))
                    }

                    i = matcher.end()
                } while (matcher.find(i))

                if (i < msg.length) {
                    sb.append(msg.subSequence(i, msg.length))
                }
            } else {
                sb.append(msg)
            }

            sb
        }
    }

    companion object {
        // 1: all, 2: tag
        private val MENTION = Pattern.compile("(<!(\\w+)>)")

        /**
         * Lookups are case-sensitive, so "<!Here>" is left unchanged.
         */
        val TAGS = mapOf("here" to "here", "group" to "group")
    }
}
