package com.fensanix.agentapp.app.util;

import android.text.SpannableStringBuilder;

/**
 * SpannableStringBuilder with append(text, span, flags) done by hand, as the platform method
 * only exists from API 21.
 */
public class PreApi21SpannableStringBuilder extends SpannableStringBuilder {

    /**
     * Appends text and covers exactly the appended range with the span.
     */
    @Override
    public PreApi21SpannableStringBuilder append(CharSequence text, Object what, int flags) {
        int start = length();
        append(text);
        setSpan(what, start, length(), flags);
        return this;
    }
}
