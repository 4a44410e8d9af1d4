package com.fensanix.agentapp.app.ui;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Set over a URLSpan's range after it, this takes the underline off the link; its color stays.
 */
public class UrlSpanNoUnderline extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(false);
    }
}
