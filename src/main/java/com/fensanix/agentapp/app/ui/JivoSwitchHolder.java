/*
 * A frame layout that wraps a single JivoSwitch inflated from a layout. It forwards checked-state,
 * disabled-feature and toggle calls to that switch and animates changes to its visibility. The
 * holder itself is made clickable and focusable.
 */
package com.fensanix.agentapp.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionManager;

import com.fensanix.agentapp.app.R;

public class JivoSwitchHolder extends FrameLayout {
	private JivoSwitch jivoSwitch;

	public JivoSwitchHolder(@NonNull Context context) {
		this(context, null);
	}

	public JivoSwitchHolder(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The one- and two-argument constructors chain to this one, so init runs for every
	 * constructor.
	 */
	public JivoSwitchHolder(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public JivoSwitchHolder(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// With attachToRoot set to true, inflate returns this holder, and the switch is then found
		// inside it.
		jivoSwitch = LayoutInflater.from(getContext())
				.inflate(R.layout.view_jivoswitch, this, true)
				.findViewById(R.id.jivoswitch);
		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		jivoSwitch.setOnCheckedChangeListener(listener);
	}

	public void setChecked(boolean checked, boolean animated) {
		jivoSwitch.setChecked(checked, animated);
	}

	public void setFeatureDisabled(View.OnClickListener onClickListener) {
		jivoSwitch.setFeatureDisabled(onClickListener);
	}

	/**
	 * Returns early when the switch is already in the requested state, so no transition starts.
	 * Hiding uses INVISIBLE, which keeps its space; a GONE switch passes both checks and becomes
	 * INVISIBLE.
	 */
	public void setSwitchVisible(boolean visible) {
		if (jivoSwitch.getVisibility() == View.VISIBLE && visible) {
			return;
		}
		if (jivoSwitch.getVisibility() == View.INVISIBLE && !visible) {
			return;
		}
		TransitionManager.beginDelayedTransition(this);
		jivoSwitch.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Flips the switch's current checked state.
	 */
	public void selected() {
		jivoSwitch.toggle();
	}
}
