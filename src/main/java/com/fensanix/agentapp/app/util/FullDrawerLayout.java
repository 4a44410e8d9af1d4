package com.fensanix.agentapp.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout whose drawers may cover the whole width. DrawerLayout always leaves a strip of the
 * content visible next to an open drawer; once makeFullWidth(true) is set, a drawer whose width is
 * match_parent takes the full width instead. Drawers with any other width are measured as usual.
 */
public class FullDrawerLayout extends DrawerLayout {

	private boolean fullWidth;

	public FullDrawerLayout(@NonNull Context context) {
		super(context);
	}

	public FullDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public FullDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void makeFullWidth(boolean fullWidth) {
		this.fullWidth = fullWidth;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!fullWidth) {
			return;
		}
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE || !isDrawer(child)) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
				continue;
			}
			int childWidthSpec = MeasureSpec.makeMeasureSpec(
					Math.max(0, width - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY);
			int childHeightSpec = getChildMeasureSpec(
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
					lp.topMargin + lp.bottomMargin, lp.height);
			child.measure(childWidthSpec, childHeightSpec);
		}
	}

	private boolean isDrawer(View child) {
		int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
		int absGravity = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(child));
		return (absGravity & (Gravity.LEFT | Gravity.RIGHT)) != 0;
	}
}
