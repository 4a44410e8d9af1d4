package com.fensanix.agentapp.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Switch that can be set without its slide animation, and that can be locked while a feature is
 * off: a locked switch keeps its state and taps go to the feature listener instead.
 */
public class JivoSwitch extends SwitchCompat {

	@Nullable
	private View.OnClickListener featureDisabledListener;

	public JivoSwitch(@NonNull Context context) {
		super(context);
	}

	public JivoSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public JivoSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Without animation the thumb jumps straight to its end position.
	 */
	public void setChecked(boolean checked, boolean animated) {
		setChecked(checked);
		if (!animated) {
			jumpDrawablesToCurrentState();
		}
	}

	/**
	 * A non-null listener locks the switch; null unlocks it.
	 */
	public void setFeatureDisabled(@Nullable View.OnClickListener onClickListener) {
		featureDisabledListener = onClickListener;
	}

	@Override
	public void toggle() {
		if (featureDisabledListener != null) {
			featureDisabledListener.onClick(this);
			return;
		}
		super.toggle();
	}

	/**
	 * A locked switch cannot be dragged; lifting the finger counts as a tap.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (featureDisabledListener != null) {
			if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
				performClick();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
