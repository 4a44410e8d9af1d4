/*
 * A RelativeLayout that hides a chosen child while the window's visible area is much shorter than
 * on the previous layout pass, as happens when a soft keyboard opens, and restores it when the
 * area grows again. Each global layout pass reads the visible display frame, compares its height
 * with the stored one, and toggles visibility only when the difference exceeds a threshold
 * dimension. The target is the child with the id set through setConceleableViewId, or the last
 * child when none is set.
 */
package com.fensanix.agentapp.app.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.fensanix.agentapp.app.R;

public class ConcealableKeyboardRelativeLayout extends RelativeLayout implements ConcealableViewGroup {
    private static final String TAG = ConcealableKeyboardRelativeLayout.class.getSimpleName();
    /**
     * Zero until the first layout pass, so that pass sees growth and sets the target visible.
     */
    private int oldHeight;
    /**
     * Kept as a field so layout passes refill one Rect rather than creating new ones.
     */
    private Rect rect = new Rect();
    private int resourseId;
    int thresholdDiff;

    public ConcealableKeyboardRelativeLayout(Context context) {
        super(context);
        init();
    }

    public ConcealableKeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConcealableKeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // No null check, so a target must exist: a child with resourseId, or at least one child
        // when the id is 0.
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
            // The difference must strictly exceed thresholdDiff; for example, with 150 px, 2000 to
            // 1200 px hides the target, while a change of exactly 150 px does nothing.
            if (Math.abs(this.oldHeight - height) > thresholdDiff) {
                if (height < this.oldHeight) {
                    target.setVisibility(View.GONE);
                } else {
                    target.setVisibility(View.VISIBLE);
                }
            }
            // Saved on every pass, so gradual changes below the threshold never trigger a toggle.
            this.oldHeight = height;
        }
    }
}
