/*
 * Turns a chat message into a Spannable. It first either parses the text as Markdown or
 * percent-encodes square brackets inside URLs. It then passes the result through each enabled
 * mention handler in ascending key order. Finally, process replaces every "fg-color" MentionSpan
 * with a MentionClickableSpan over the same range, carrying its color, id and broadcast flag.
 */
package com.fensanix.mobile.support.message

import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import com.fensanix.mobile.support.message.handlers.MentionHandler
import com.fensanix.mobile.support.message.span.MentionClickableSpan
import com.fensanix.mobile.support.message.span.MentionSpan
import io.noties.markwon.Markwon
import java.util.regex.Pattern

class MessageProcessorImpl(
    private val markwon: Markwon,
    private val handlers: Map<Int, MentionHandler>
) : MessageProcessor {

    /**
     * Sorted once so that prepare visits the handlers by ascending key, for example 0, then 1,
     * then 2.
     */
    private val ids: Set<Int> = handlers.keys.toSortedSet()

    override fun process(msg: CharSequence?, args: Bundle?): CharSequence? {
        return when {

            // Null becomes empty text and blank text is returned untouched, so neither reaches
            // prepare or the handlers.
            msg == null -> ""

            msg.isBlank() -> msg

            // Replace foreground mention spans with clickable ones
            else -> {
                prepare(msg, args)
                    .also { spannable ->
                        val mentions = spannable.getSpans(0, spannable.length, MentionSpan::class.java)
                        for (mention in mentions) {
                            val start = spannable.getSpanStart(mention)
                            val end = spannable.getSpanEnd(mention)
                            // Only foreground spans become clickable; spans with other keys, such
                            // as "bg-color", keep their type.
                            if (mention.key == "fg-color") {
                                spannable.removeSpan(mention)
                                spannable.setSpan(
                                    MentionClickableSpan(mention.color, mention.id, mention.isBroadcast),
                                    start, end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
            }
        }
    }

    private fun prepare(msg: CharSequence, args: Bundle?): Spannable {
        // A null Bundle or an absent flag falls back to bracket fixing instead of Markdown.
        var spannable = if (args?.getBoolean("isMarkdown") == true) {
            markwon.toMarkdown(msg.toString())
        } else {
            removeSquareBrackets(msg)
        }

        for (id in ids) {
            handlers[id]
                ?.takeIf { it.isEnabled }
                ?.let { handler ->
                    spannable = handler.handle(spannable, args)
                }
        }
        return spannable as Spannable
    }

    private fun removeSquareBrackets(text: CharSequence?): CharSequence {
        if (text == null) return ""

        val sb = StringBuilder()
        var i = 0
        val matcher = URL_PATTERN.matcher(text)
        while (matcher.find(i)) {
            val url = matcher.group(0)
            val withFixedBrackets = (url ?: "")
                .replace("[", "%5B")
                .replace("]", "%5D")

            sb.apply {
                append(text.subSequence(i, matcher.start(0)).toString())
                append(withFixedBrackets)
            }

            i = matcher.end(0)
        }

        if (i < text.length) {
            sb.append(text.subSequence(i, text.length))
        }

        return sb.toString()
    }

    companion object {
        private val URL_PATTERN = Pattern.compile("\\b(https?://.*?)\\b(?:\\s|^|\$)")
    }
}
