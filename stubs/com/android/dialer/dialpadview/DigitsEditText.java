// Stand-in for the dialer's digits field (com.android.dialer.dialpadview.DigitsEditText): an
// EditText that tells a listener after each text context-menu action (paste, cut, ...).
package com.android.dialer.dialpadview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class DigitsEditText extends AppCompatEditText {
    private OnTextContextMenuClickListener onTextContextMenuClickListener;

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

    public interface OnTextContextMenuClickListener {
        void onTextContextMenuClickListener(int id);
    }
}
