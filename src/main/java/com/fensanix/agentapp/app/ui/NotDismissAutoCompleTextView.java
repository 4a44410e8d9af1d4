/*
 * An autocomplete field whose drop-down stays open. Normal dismissal does nothing, filtering runs
 * for any text, and picking a suggestion leaves the text as it is. Only manualHide closes the
 * list, and lastDismissTime is just a stored value.
 */
package com.fensanix.agentapp.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class NotDismissAutoCompleTextView extends AppCompatAutoCompleteTextView {
	private long lastDismissTime;

	public NotDismissAutoCompleTextView(Context context) {
		super(context);
	}

	public NotDismissAutoCompleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotDismissAutoCompleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Empty, so selecting a suggestion does not overwrite the typed text.
	 */
	protected void replaceText(CharSequence text) {

	}

	@Override
	public void dismissDropDown() {

	}

	@Override
	public boolean enoughToFilter() {
		// Always true, so filtering runs even for empty or short input.
		return true;
	}

	public long getLastDismissTime() {
		return lastDismissTime;
	}

	public void setLastTimeDismiss(long lastTimeDismiss) {
		this.lastDismissTime = lastTimeDismiss;
	}

	public void manualHide() {
		// Calls the superclass to get past the overridden no-op dismissDropDown.
		super.dismissDropDown();
	}
}
