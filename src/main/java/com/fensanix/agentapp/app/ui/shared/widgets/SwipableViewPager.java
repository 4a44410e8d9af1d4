package com.fensanix.agentapp.app.ui.shared.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The pages container of the pager layout; it pages by swipe like a plain ViewPager.
 */
public class SwipableViewPager extends ViewPager {

	public SwipableViewPager(@NonNull Context context) {
		super(context);
	}

	public SwipableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
}
