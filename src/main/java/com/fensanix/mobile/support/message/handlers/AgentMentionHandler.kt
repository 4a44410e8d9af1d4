/*
 * Replaces each <@digits> token with agent text looked up synchronously from AgentRepository and
 * marks that text with a "fg-color" MentionSpan carrying the agent id. The Bundle's Transformation
 * value selects the plain name, the repository tag, or the name prefixed with @. A token whose id
 * does not fit a Long, or whose lookup is blank, stays as raw text. All other text is appended
 * into a new SpannableStringBuilder.
 */
package com.fensanix.mobile.support.message.handlers

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.fensanix.mobile.R
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.support.message.span.MentionSpan
import java.util.regex.Pattern
import javax.inject.Inject

class AgentMentionHandler @Inject constructor(
    appContext: Context,
    private val agentRepository: AgentRepository
) : MentionHandler {

    private val color = ContextCompat.getColor(appContext, R.color.text_positive)

    override val isEnabled: Boolean
        get() = true

    override fun handle(msg: CharSequence, args: Bundle?): CharSequence {

        if (msg.isBlank()) {
            return msg
        }

        return SpannableStringBuilder().let { sb ->
            var i = 0

            // Bundle.getInt returns 0 for an absent key, which equals TRANSFORMATION_NAME, so a
            // missing Bundle or key both give the @name form.
            val transformation = args?.getInt(EXTRA_TRANSFORMATION) ?: TRANSFORMATION_NAME

            val matcher = MENTION.matcher(msg)
            // Each pass appends the gap before the match, then either the replacement or the raw
            // token, then moves i past the match; with no match at all, the message is appended
            // whole.
            if (matcher.find()) {
                do {
                    sb.append(msg.subSequence(i, matcher.start()))

                    // Group 2 is digits only; a value beyond Long range is kept as
                    // raw text, without a span.
                    val id = matcher.group(2).toLongOrNull()
                    if (id == null) {
                        sb.append(msg.subSequence(matcher.start(), matcher.end()))
                        i = matcher.end()
                        continue
                    }

                    agentRepository.run {
                        // For example, if agent 42 is named X, the result is "X" for REMOVE_AT,
                        // the repository tag for MENTION, and "@X" for any other value.
                        when (transformation) {
                            TRANSFORMATION_REMOVE_AT -> getAgentNameSync(id)
                            TRANSFORMATION_MENTION -> getAgentTagSync(id)
                            else -> getAgentNameSync(id).takeIf { it.isNotBlank() }?.let { "@$it" }
                        }
                    }.let { name ->
                        if (name.isNullOrBlank()) {
                            sb.append(msg.subSequence(matcher.start(), matcher.end()))
                        } else {
                            sb.append(name)
                            // The span covers exactly the text just appended: after "Hi ",
                            // appending "@X" spans 3 to 5.
                            sb.setSpan(
                                MentionSpan("fg-color", "", color, id, false),
                                sb.length - name.length, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    i = matcher.end()
                } while (matcher.find(i))

                // Appends any text after the last token.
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
        // 1: all, 2: id
        val MENTION: Pattern = Pattern.compile("(<@(\\d+)>)")

        /**
         * Bundle key read in handle; the three constants below are its recognised values.
         */
        const val EXTRA_TRANSFORMATION = "Transformation"

        const val TRANSFORMATION_NAME = 0
        const val TRANSFORMATION_MENTION = 1
        const val TRANSFORMATION_REMOVE_AT = 2
    }
}
