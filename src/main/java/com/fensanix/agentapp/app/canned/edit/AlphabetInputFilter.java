package com.fensanix.agentapp.app.canned.edit;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only letters and digits into a canned phrase's tag.
 */
public class AlphabetInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                kept.append(c);
            }
        }
        // null keeps the input as typed
        return kept.length() == end - start ? null : kept;
    }
}
