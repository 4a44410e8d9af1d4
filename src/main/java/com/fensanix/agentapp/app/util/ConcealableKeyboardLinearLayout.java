/*
 * A LinearLayout that toggles one child according to the height of the window's visible display
 * frame, which shrinks when a soft keyboard covers part of the window. A global layout listener
 * compares each new height with the previous one. A drop beyond a threshold from resources hides
 * the child, and a rise beyond it shows the child again. The child is chosen by the id given
 * through setConceleableViewId, or is the last child when the id is 0.
 */
package com.fensanix.agentapp.app.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.fensanix.agentapp.app.R;

public class ConcealableKeyboardLinearLayout extends LinearLayout implements ConcealableViewGroup {
    private static final String TAG = ConcealableKeyboardLinearLayout.class.getSimpleName();
    /**
     * Starts at 0, so the first measured height is treated as growth and the target is shown.
     */
    private int oldHeight;
    /**
     * Single Rect refilled on each pass to avoid allocation during layout.
     */
    private Rect rect = new Rect();
    private int resourseId;
    int thresholdDiff;

    public ConcealableKeyboardLinearLayout(Context context) {
        super(context);
        init();
    }

    public ConcealableKeyboardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConcealableKeyboardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        thresholdDiff = getResources().getDimensionPixelOffset(R.dimen.keyboard_height_difference_threshold);
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                processChanges();
            }
        });
    }

    @Override
    public void setConceleableViewId(int id) {
        this.resourseId = id;
    }

    public void forceFullSize() {
        // Needs an existing target; with no children, or an id that is not found, target is null
        // here.
        View target = resourseId == 0 ? getChildAt(getChildCount() - 1) : findViewById(resourseId);
        target.setVisibility(View.VISIBLE);
    }

    protected void processChanges() {
        Rect rectgle = this.rect;
        this.getRootView().getWindowVisibleDisplayFrame(rectgle);
        View target = resourseId == 0 ? getChildAt(getChildCount() - 1) : findViewById(resourseId);
        if (target != null) {
            int height = rectgle.height();
            Log.v(TAG, "Old = " + this.oldHeight + ", New = " + height);
            // Only jumps over the threshold count; for example, with a 150 px threshold, 1600 to
            // 900 px hides the target and 900 to 1600 px shows it.
            if (Math.abs(this.oldHeight - height) > thresholdDiff) {
                if (height < this.oldHeight) {
                    target.setVisibility(View.GONE);
                } else {
                    target.setVisibility(View.VISIBLE);
                }
            }
            // Updated after every pass, including small changes, so the next comparison is always
            // against the latest height.
            this.oldHeight = height;
        }
    }
}
