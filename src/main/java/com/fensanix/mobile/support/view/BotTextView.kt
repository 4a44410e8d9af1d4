/*
 * Appends a bot label to the text whenever isBot is true, separated by an en space and styled with
 * its own color and background spans. Every setText call passes through the override, which adds
 * the label only if it is missing. Toggling isBot re-sets the current text, so the label is added
 * or stripped in place.
 */
package com.fensanix.mobile.support.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fensanix.mobile.R
import com.fensanix.mobile.support.message.span.MentionSpan
import com.fensanix.mobile.support.message.view.MentionTextView

class BotTextView : MentionTextView {

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        botLabel = context.getString(R.string.Message_Sender_Bot)
        color = ContextCompat.getColor(context, R.color.bot_label_text)
        bgColor = ContextCompat.getColor(context, R.color.bot_label_background)
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private val color: Int
    private val bgColor: Int
    private val botLabel: String?

    var isBot: Boolean = false
        set(value) {
            if (field != value) {
                // The field is set before setText because the override calls addLabelIfNeeded
                // again with isBot; that second pass finds the text already matching the new value
                // and leaves it unchanged.
                field = value
                if (!text.isNullOrBlank()) {
                    setText(addLabelIfNeeded(text, value))
                }
                invalidate()
            }
        }


    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(addLabelIfNeeded(text, isBot), type)
    }

    // botLabel is still null while the superclass constructor sets the initial text
    private fun addLabelIfNeeded(text: CharSequence?, isBot: Boolean): CharSequence? {
        val label = botLabel ?: return text
        // Once the label is loaded, null text becomes an empty string.
        if (text == null) return ""
        // Example with label "Bot": "Hi" becomes "Hi", en space, "Bot", which has length 6, and
        // both spans cover indices 3 to 6. Exclusive bounds keep text inserted at either edge out
        // of the spans, and the endsWith check prevents a second label.
        return if (isBot && !text.endsWith(label)) {
            val spannable = SpannableString(text.toString() + "\u2002" + label)
            val startIndex = spannable.length - label.length
            val endIndex = spannable.length
            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                MentionSpan("bg-color", "", bgColor, 0L, true),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable
        } else if (!isBot && text.endsWith("\u2002" + label)) {
            if (text.length == label.length) "" else text.subSequence(
                0,
                text.length - label.length - 1
            ).toString()
        } else text
    }
}
