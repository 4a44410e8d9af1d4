/*
 * Wraps an InputConnection and forwards every call to the wrapped target through the superclass.
 * Most calls are logged with their arguments and results through Timber under a MENTIONS prefix.
 * No override changes what the target receives. The only altered results are from
 * getTextBeforeCursor and getTextAfterCursor, which return an empty string instead of null. The
 * logged value is always taken after the target call, so it shows the target's own answer.
 */
package com.fensanix.mobile.ui.chat.mention

import android.os.Bundle
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.CorrectionInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo
import timber.log.Timber

/**
 * Passing true as the mutable flag lets the wrapped target be replaced later with setTarget.
 */
@Suppress("unused")
@Deprecated("unused")
class JivoInputConnection(
    private val editText: JivoEditText,
    target: InputConnection
) : InputConnectionWrapper(target, true) {

    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        return super.commitText(text, newCursorPosition).also {
            Timber.d("MENTIONS: commitText $text $newCursorPosition return $it")
        }
    }

    override fun setComposingRegion(start: Int, end: Int): Boolean {
        return super.setComposingRegion(start, end).also {
            Timber.d("MENTIONS: setComposingRegion $start $end return $it")
        }
    }

    override fun setSelection(start: Int, end: Int): Boolean {
        return super.setSelection(start, end).also {
            Timber.d("MENTIONS: setSelection $start $end return $it")
        }
    }

    override fun beginBatchEdit(): Boolean {
        return super.beginBatchEdit().also {
            Timber.d("MENTIONS: beginBatchEdit return $it")
        }
    }

    /**
     * Unlike the other overrides, this log line leaves out the returned value.
     */
    override fun endBatchEdit(): Boolean {
        return super.endBatchEdit().also {
            Timber.d("MENTIONS: endBatchEdit")
        }
    }

    override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean {
        text?.let {
            if (it.equals("@")) {

            }
        }

        return super.setComposingText(text, newCursorPosition).also {
            Timber.d("MENTIONS: setComposingText $text $newCursorPosition return $it")
        }
    }

    override fun finishComposingText(): Boolean {
        return super.finishComposingText().also {
            Timber.d("MENTIONS: finishComposingText return $it")
        }
    }

    /**
     * Logs only when the target returns text. A null result becomes an empty string, so callers
     * never get null from this wrapper.
     */
    override fun getTextBeforeCursor(n: Int, flags: Int): CharSequence? {
        val text = super.getTextBeforeCursor(n, flags)

        if (text != null) {
            Timber.d("MENTIONS: getTextBeforeCursor $n $flags return $text")
        }

        return text ?: ""
    }

    /**
     * Returns the target's selected text unchanged, including null.
     */
    override fun getSelectedText(flags: Int): CharSequence? {
        return super.getSelectedText(flags).also {
            Timber.d("MENTIONS: getSelectedText $flags return $it")
        }
    }

    override fun commitCompletion(text: CompletionInfo?): Boolean {
        return super.commitCompletion(text).also {
            Timber.d("MENTIONS: commitCompletion $text return $it")
        }
    }

    /**
     * Same null-to-empty handling as getTextBeforeCursor.
     */
    override fun getTextAfterCursor(n: Int, flags: Int): CharSequence? {
        val text = super.getTextAfterCursor(n, flags)

        if (text != null) {
            Timber.d("MENTIONS: getTextAfterCursor $n $flags return $text")
        }

        return text ?: ""
    }

    override fun commitCorrection(correctionInfo: CorrectionInfo?): Boolean {
        return super.commitCorrection(correctionInfo).also {
            Timber.d("MENTIONS: commitCorrection $correctionInfo return $it")
        }
    }

    /**
     * inputContentInfo is non-null in this signature, while opts may be null and is logged as
     * given.
     */
    override fun commitContent(inputContentInfo: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
        return super.commitContent(inputContentInfo, flags, opts).also {
            Timber.d("MENTIONS: commitContent $inputContentInfo $flags $opts return $it")
        }
    }

    /**
     * closeConnection returns nothing, so only the call itself is logged, after the target has
     * closed.
     */
    override fun closeConnection() {
        super.closeConnection()

        Timber.d("MENTIONS: closeConnection")
    }

    /**
     * The extracted text is logged and returned as the target gave it, possibly null.
     */
    override fun getExtractedText(request: ExtractedTextRequest?, flags: Int): ExtractedText? {
        return super.getExtractedText(request, flags).also {
            Timber.d("MENTIONS: getExtractedText $request $flags return $it")
        }
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        return super.deleteSurroundingText(beforeLength, afterLength).also {
            Timber.d("MENTIONS: deleteSurroundingText $beforeLength $afterLength return $it")
        }
    }
}
