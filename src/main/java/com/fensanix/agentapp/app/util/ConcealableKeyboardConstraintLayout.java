/*
 * A ConstraintLayout that hides one child when the visible window area shrinks sharply, as when a
 * soft keyboard opens, and shows it again when the area grows back. On every global layout pass it
 * reads the root view's visible display frame and compares its height with the height from the
 * previous pass. Only a change larger than a dimension-resource threshold toggles the child. The
 * child is the one set through setConceleableViewId, or the last child when no id has been set.
 */
package com.fensanix.agentapp.app.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fensanix.agentapp.app.R;

public class ConcealableKeyboardConstraintLayout extends ConstraintLayout implements ConcealableViewGroup {
    private static final String TAG = ConcealableKeyboardConstraintLayout.class.getSimpleName();
    /**
     * Visible height from the previous layout pass; it starts at 0, so the first pass counts as a
     * large growth and makes the target visible.
     */
    private int oldHeight;
    /**
     * Reused on every layout pass instead of allocating a new Rect.
     */
    private Rect rect = new Rect();
    private int resourseId;
    int thresholdDiff;

    public ConcealableKeyboardConstraintLayout(Context context) {
        super(context);
        init();
    }

    public ConcealableKeyboardConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConcealableKeyboardConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // No null check here, unlike processChanges, so a matching child must exist when this is
        // called.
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
            // With a threshold of 150 px, going from 1800 to 1000 px (a difference of 800) hides
            // the target, while 1800 to 1750 px leaves it as it is.
            if (Math.abs(this.oldHeight - height) > thresholdDiff) {
                if (height < this.oldHeight) {
                    target.setVisibility(View.GONE);
                } else {
                    target.setVisibility(View.VISIBLE);
                }
            }
            // Stored even when the change is under the threshold, so many small steps never add up
            // to a toggle.
            this.oldHeight = height;
        }
    }
}
