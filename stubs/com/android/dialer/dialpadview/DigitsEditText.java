// Stand-in for the dialer's digits field (com.android.dialer.dialpadview.DigitsEditText): an
// EditText that tells a listener after each text context-menu action (paste, cut, ...) and, as the
// dialer's resizing field does, shrinks its text (down to half its size) so the whole number fits.
package com.android.dialer.dialpadview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The dialer's field turns the soft keyboard off on focus with setShowSoftInputOnFocus(false),
 * while this one keeps the EditText default, so focus can bring the keyboard up.
 */
public class DigitsEditText extends AppCompatEditText {
    private OnTextContextMenuClickListener onTextContextMenuClickListener;
    private float fullTextSize;

    public DigitsEditText(Context context) {
        super(context);
    }

    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DigitsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTextContextMenuClickListener(OnTextContextMenuClickListener listener) {
        this.onTextContextMenuClickListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean handled = super.onTextContextMenuItem(id);
        if (onTextContextMenuClickListener != null) {
            onTextContextMenuClickListener.onTextContextMenuClickListener(id);
        }
        return handled;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        fullTextSize = getTextSize();
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (fullTextSize == 0 || width <= 0) {
            return;
        }
        Paint paint = new Paint(getPaint());
        paint.setTextSize(fullTextSize);
        float textWidth = paint.measureText(getText().toString());
        float size = textWidth > width ? Math.max(fullTextSize * width / textWidth, fullTextSize / 2) : fullTextSize;
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public interface OnTextContextMenuClickListener {
        void onTextContextMenuClickListener(int id);
    }
}
