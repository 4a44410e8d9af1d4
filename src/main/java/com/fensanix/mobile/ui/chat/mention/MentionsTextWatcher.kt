/*
 * Text watcher that only logs each change callback's arguments through Timber and leaves the text
 * untouched.
 */
package com.fensanix.mobile.ui.chat.mention

import android.text.Editable
import android.text.TextWatcher
import timber.log.Timber

@Suppress("unused")
@Deprecated("unused")
class MentionsTextWatcher : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        Timber.d("afterTextChanged $s")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Timber.d("beforeTextChanged $s $start $count $after")
    }

    /**
     * start, before and count give the changed range's start, how many characters it replaced and
     * how many it inserted.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Timber.d("onTextChanged $s $start $before $count")
    }

}
