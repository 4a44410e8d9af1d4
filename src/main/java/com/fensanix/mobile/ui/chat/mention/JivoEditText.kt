/*
 * Watches the cursor in a chat input to drive a mention picker. When a collapsed cursor sits at
 * the end of a word that starts with a single @, the picker in mentionsViewModel is shown and gets
 * the text after the @ as its query. Otherwise the picker is hidden and every @name in the text is
 * colored. replaceMention later swaps the typed @word for the chosen name. Selection handling and
 * replaceMention do nothing while mentionsIsDisabled is true, which is its starting value.
 */
package com.fensanix.mobile.ui.chat.mention

import android.content.Context
import android.graphics.Rect
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.fensanix.mobile.R
import java.util.regex.Pattern
import timber.log.Timber

@Suppress("unused")
class JivoEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Color that highlightAllMentions applies to each regex match.
     */
    private val mentionColor = ContextCompat.getColor(context, R.color.text_positive)

    private val mentionColorForEdit = ContextCompat.getColor(context, R.color.status_away)

    /**
     * Set when highlightAllMentions adds a span. The next onSelectionChanged call clears it and
     * returns at once, so one round of handling is skipped, including the super call.
     */
    private var mentionHighlightInProgress = false

    /**
     * Every use is null-safe, so with no view model the picker calls do nothing.
     */
    var mentionsViewModel: MentionsViewModel? = null

    var mentionsIsDisabled = true

    /**
     * Inserts @ at the cursor and adds a leading space when the character before it is not
     * whitespace, so the @ starts a new word that searchBackward can find. For example, "hi|"
     * becomes "hi @".
     */
    fun insertMention() {
        val selectionStart = Selection.getSelectionStart(text)

        if (selectionStart == 0) {
            text?.insert(selectionStart, "@")
        } else {
            val charBefore = text?.get(selectionStart - 1)

            charBefore?.let {
                if (it.isWhitespace()) {
                    text?.insert(selectionStart, "@")
                } else {
                    text?.insert(selectionStart, " @")
                }
            }
        }
    }

    /**
     * On gaining focus, replays the current selection so the picker matches where the cursor
     * already is.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if (focused) {
            onSelectionChanged(Selection.getSelectionStart(text), Selection.getSelectionEnd(text))
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        if (mentionsIsDisabled) return

        if (mentionHighlightInProgress) {
            mentionHighlightInProgress = false
            return
        }

        super.onSelectionChanged(selStart, selEnd)

        if (!hasFocus()) {
            Timber.d("MENTIONS: no focus for onSelectionChanged")
            return
        }

        Timber.d("MENTIONS: onSelectionChanged $selStart $selEnd")

        // multiselection or cursor at the very start
        if ((selStart != selEnd) || (selStart == 0)) {
            Timber.d("MENTIONS: multiselection, hide mention selector")
            mentionsViewModel?.hide()
            return
        }

        val text = text

        // Blank text cannot hold a mention, so the picker state is left as it was.
        if (text.isNullOrBlank()) {
            return
        }

        // selEnd equals selStart here and is the cursor edge used for the search.
        handleCursorPosition(text, selEnd)
    }

    private fun handleCursorPosition(text: CharSequence, cursorPosition: Int) {
        Timber.d("MENTIONS: handleCursorPosition $text $cursorPosition")

        val (found, start, query) = searchBackward(text, cursorPosition)

        if (found) {
            mentionsViewModel?.show()
            mentionsViewModel?.query = query
            highlightEditedMentions(text, start, cursorPosition)
        } else {
            mentionsViewModel?.hide()
            highlightAllMentions(text)
        }
    }

    private fun searchBackward(text: CharSequence, fromPosition: Int): Triple<Boolean, Int, String> {
        if (fromPosition != 0) {
            var cursor = fromPosition - 1

            do {
                // At index 0 the character is kept even when it is whitespace, so a leading space
                // makes the word fail the @ check.
                if (text[cursor].isWhitespace() || cursor == 0) {
                    // the word starts after the whitespace, or at the very beginning of the text
                    if (cursor != 0) {
                        cursor++
                    }

                    val subname = text.subSequence(cursor, fromPosition).toString()

                    return if (subname.startsWith("@") && !subname.startsWith("@@")) {
                        Triple(true, cursor, subname.substring(1, subname.length))
                    } else {
                        Triple(false, 0, "")
                    }
                }

                cursor--

            } while (cursor >= 0)
        }

        return Triple(false, 0, "")
    }

    private fun highlightAllMentions(text: CharSequence) {
        // Spans are set only when the text is a SpannableStringBuilder; any other text type is
        // left unchanged.
        if (text !is SpannableStringBuilder) {
            return
        }

        val matcher = MENTION_PATTERN.matcher(text)

        var offset = 0

        // Each search starts at the end of the previous match, so matches never overlap.
        while (matcher.find(offset)) {
            mentionHighlightInProgress = true
            text.setSpan(ForegroundColorSpan(mentionColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            offset = matcher.end()
        }
    }

    private fun highlightEditedMentions(text: CharSequence, startPosition: Int, endPosition: Int) {
        if (text !is SpannableStringBuilder) {
            return
        }

        // Collects the ForegroundColorSpans that overlap the range from the word's @ to the
        // cursor.
        val spans = text.getSpans(startPosition, endPosition, ForegroundColorSpan::class.java)

        for (span in spans) {
            text.removeSpan(span)
        }
    }

    fun replaceMention(mention: String) {
        if (mentionsIsDisabled) return

        val selectionStart = Selection.getSelectionStart(text)
        val text = text as SpannableStringBuilder

        val (_, startCut) = searchBackward(text, selectionStart)

        this.text?.replace(startCut, selectionStart, "@$mention ")

        mentionsViewModel?.clearSelection()
    }

    companion object {
        private var MENTION_PATTERN = Pattern.compile("(\\B@([a-zA-Z_0-9\\.\\+]+)\\b)")
    }

}
