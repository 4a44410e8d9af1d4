package com.fensanix.agentapp.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/**
 * Plain settings entry whose title is not cut to one line, for long values such as the app
 * version or a device id set as the title.
 */
public class CustomListPreferences extends Preference {

	public CustomListPreferences(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public CustomListPreferences(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CustomListPreferences(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomListPreferences(Context context) {
		super(context);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		View title = holder.findViewById(android.R.id.title);
		if (title instanceof TextView) {
			((TextView) title).setSingleLine(false);
		}
	}
}
