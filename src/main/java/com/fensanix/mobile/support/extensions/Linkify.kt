package com.fensanix.mobile.support.extensions

import android.text.Spannable
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import com.fensanix.mobile.support.message.span.MentionClickableSpan
import kotlin.ranges.IntRange

fun Linkify.removeLinksForMentions(textView: TextView) {
  // The cast throws if the view's text is not a Spannable.
  val content      = textView.text as Spannable
  val mentionSpans = content.getSpans(0, content.length, MentionClickableSpan::class.java)

  // Removes every URLSpan lying wholly inside a mention span, so mention text keeps only its
  // mention click behaviour.
  mentionSpans.takeIf { it.isNotEmpty() }?.forEach { span ->
    IntRange(start = content.getSpanStart(span), endInclusive = content.getSpanEnd(span)).let { mentionRange ->
      val intersectionSpans = content.getSpans(0, content.length, URLSpan::class.java)

      intersectionSpans.forEach spans@{
        val intersects =
          IntRange(content.getSpanStart(it), content.getSpanEnd(it)).let range@{ intersection ->
            return@range mentionRange.first <= intersection.first && intersection.first <= mentionRange.last &&
                   mentionRange.first <= intersection.last && intersection.last <= mentionRange.last
          }

        if (intersects) {
          content.removeSpan(it)
        }
      }
    }
  }
}
