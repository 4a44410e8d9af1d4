/*
 * Draws a divider under each RecyclerView child except the last one on screen. Each divider starts
 * at the left edge of a descendant view with the given id, which indents the line to that view.
 * Dividers are drawn in onDrawOver, on top of the items, just below each child's bottom margin and
 * at the drawable's intrinsic height. Subclasses can skip items by overriding shouldDraw.
 */
package com.fensanix.agentapp.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ViewStartDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int viewId;

    public ViewStartDividerDecoration(Context context, int viewId, int res) {
        this.viewId = viewId;

        mDivider = ContextCompat.getDrawable(context,res);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        drawHorizontal(c, parent);
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();

        // Stops one short of the last child on screen; with zero or one child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);

            if(child != null && shouldDraw(child, parent,i)) {

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                // This left is used only when the view is missing; it then lies at or past
                // child.getRight(), so the bounds have no width.
                int left = child.getRight() + params.rightMargin;
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                View iconView = JivoViewUtils.findView(child, viewId);
                if(iconView != null) {
                    // Divider starts at the left edge of the given view
                    // Uses the icon's left summed over its ancestors up to the RecyclerView;
                    // getLeft already lies past the left margin.
                    left = getRecursiveLeftUntil(iconView, parent);
                }
                mDivider.setBounds(left, top, child.getRight(), bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Sums getLeft from the view up through each parent until it reaches parent: a view at left 16
     * inside a container at left 8 inside a child at left 0 gives 24. The view must be a
     * descendant of parent, or the walk leaves the view tree.
     */
    private int getRecursiveLeftUntil(View iewStart, View parent) {
        if(iewStart.equals(parent)) return 0;
        return iewStart.getLeft() + getRecursiveLeftUntil((View) iewStart.getParent(), parent);
    }

    /**
     * Hook for subclasses; i is the child's index among attached children, not its adapter
     * position.
     */
    public boolean shouldDraw(View child, RecyclerView parent, int i) {
        return true;
    }
}
