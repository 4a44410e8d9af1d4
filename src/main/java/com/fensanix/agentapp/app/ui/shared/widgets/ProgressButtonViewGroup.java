/*
 * A button-like frame that swaps its label for an indeterminate spinner while work runs. init
 * inflates the label and, when XML attributes exist, applies the declared text appearance and
 * label, then adds a centered spinner kept INVISIBLE until onProgress. onProgress and
 * onProgressStop come in pairs, each animating the change with a delayed transition, and textValue
 * is what returns when progress stops. Clicks pass only while the label is enabled, which
 * setEnabled keeps in step with the group.
 */
package com.fensanix.agentapp.app.ui.shared.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.transition.TransitionManager;

import com.fensanix.agentapp.app.R;

import timber.log.Timber;

public class ProgressButtonViewGroup extends FrameLayout {

    private ProgressBar progressBar;
    TextView textView;
    private String textValue;

    public ProgressButtonViewGroup(Context context) {
        this(context, null);
    }


    public ProgressButtonViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButtonViewGroup(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);

    }

    public ProgressButtonViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_progress_btn, this, true);
        textView = findViewById(R.id.widget_progress_btn_inner);
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.ProgressButtonViewGroup, 0, 0);
            // Styleable indices as read here: 3 is the label text, 0 the spinner size in pixels, 2
            // the text appearance and 1 the spinner style.
            textValue =  a.getString(3);
            int progSize = a.getDimensionPixelSize(0, 0);
            // A missing or zero size falls back to the progressBarDimen resource.
            if (progSize == 0) progSize = getResources().getDimensionPixelSize(R.dimen.progressBarDimen);

            TypedValue textAppearence = a.peekValue(2);
            if (!isInEditMode()) TextViewCompat.setTextAppearance(textView, textAppearence.resourceId);
            textView.setText(textValue);

            TypedValue progressStyle = a.peekValue(1);
            // The spinner is themed by wrapping the context in the declared style and is created
            // only outside the layout editor, so in edit mode no spinner is added.
            if (!isInEditMode()) {
                progressBar = new ProgressBar(new ContextThemeWrapper(getContext(), progressStyle.resourceId));
                progressBar.setId(R.id.id_progress);
                progressBar.setIndeterminate(true);
                progressBar.setVisibility(INVISIBLE);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(progSize, progSize, Gravity.CENTER);

                addView(progressBar, params);
            }

            // Recycled only after every attribute above has been read.
            a.recycle();
        }
    }

    public void onProgress() {
        TransitionManager.beginDelayedTransition(this);
        // The label is cleared while busy. onProgressStop restores textValue, the XML label or the
        // text last given to setTextValue.
        textView.setText("");
        progressBar.setVisibility(VISIBLE);
        // Re-applies the group's enabled state to the label so the gate in performClick matches
        // it.
        textView.setEnabled(isEnabled());

    }

    public void onProgressStop() {

        TransitionManager.beginDelayedTransition(this);
        textView.setText(textValue);
        progressBar.setVisibility(INVISIBLE);
        textView.setEnabled(isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
    }

    /**
     * Updates both the text restored after progress and the current label, so a call made while
     * busy replaces the empty label at once.
     */
    public void setTextValue(String text) {
        textValue = text;
        if (textView != null)
            textView.setText(text);
    }


    @Override
    public boolean performClick() {
        // The label's enabled flag, not the group's, decides delivery; when it is disabled this
        // returns false and no click listener runs.
        if (textView.isEnabled()) {
            Timber.i("perform click");
            return super.performClick();
        } else {
            return false;
        }

    }
}
