/*
 * Makes clickable spans in a TextView respond to touch. On ACTION_DOWN over a span it selects the
 * span's text as a pressed highlight, and on ACTION_UP over a span it calls the span's onClick.
 * Spans are looked up in the Spannable passed to the constructor, so that must be the text the
 * view displays.
 */
package com.fensanix.agentapp.app.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class TouchTextView implements View.OnTouchListener {

    Spannable spannable;

    public TouchTextView(Spannable spannable) {
        this.spannable = spannable;
        }

    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        int action = event.getAction();

        if (!(widget instanceof TextView)) {
            return false;
        }

        TextView textView = (TextView) widget;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Convert touch coordinates into the text layout's coordinate space
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();

            // getLayout is null until the view has been laid out, so touches are only expected
            // after layout.
            Layout layout = textView.getLayout();
            int index = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);

            // Spans covering the touched offset; when several overlap, only the first is used.
            ClickableSpan[] link = spannable.getSpans(index, index, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(textView);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(spannable, spannable.getSpanStart(link[0]), spannable.getSpanEnd(link[0]));
                }
                // Returning true consumes the touch, so the view's own touch handling does not run
                // for it.
                return true;
            } else {
                // A touch outside a link clears any highlight and returns false so the view still
                // handles it; move and cancel events leave the selection as it is.
                Selection.removeSelection(spannable);
            }
        }
        return false;
    }
}
