/*
 * Shows a header line with a collapsible body text below it and a button view that rotates on each
 * toggle. A click anywhere on the group calls toggle, which picks the rotation direction from the
 * body's current visibility and then hands the body to expandCollapse, which animates its height
 * open or shut. setExpandedText changes the body text and the button's visibility together, so the
 * button is hidden whenever there is no body text.
 */
package com.fensanix.agentapp.app.ui.shared.widgets;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.util.JivoStringUtils;

public class ExpandableTextview extends RelativeLayout {

    private View buttonLayout;
    private TextView hiddenText;
    private TextView headerText;

    public ExpandableTextview(Context context) {
        this(context, null);
    }

    public ExpandableTextview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ExpandableTextview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates the widget layout into this group and looks up its three children by id. The click
     * listener is set on the whole group, not only on the button.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_expandable_text, this, true);
        hiddenText = findViewById(R.id.innerText);
        headerText = findViewById(R.id.headerText);
        buttonLayout = findViewById(R.id.buttonLayout);
        setOnClickListener(view -> {
            toggle();

        });
    }

    private void toggle() {


        // Visibility is read before expandCollapse runs: VISIBLE means this click collapses, so
        // the button turns back from 180 to 0 degrees; otherwise it turns to 180 as the body
        // opens.
        if (hiddenText.getVisibility() == VISIBLE) {
            final ObjectAnimator oa = createRotateAnimator(buttonLayout, 180f, 0f);
            oa.start();
        } else {
            final ObjectAnimator oa = createRotateAnimator(buttonLayout, 0f, 180f);
            oa.start();
        }

        ExpandableTextview.expandCollapse(hiddenText);


    }


    public void setMainText(CharSequence text) {
        headerText.setText(text);
    }

    public void setExpandedText(CharSequence text) {
        // Equal text returns early, so the text and button are not reset; the body's open or
        // closed state is never changed here.
        if (hiddenText.getText().equals(text)) return;
        hiddenText.setText(text);
        btnVisiblity(text);
    }


    private void btnVisiblity(CharSequence text) {
        buttonLayout.setVisibility(!JivoStringUtils.isEmpty(text) ? VISIBLE : GONE);
    }


    public String getText() {
        return headerText.getText().toString();
    }


    /**
     * Builds, but does not start, a 300 ms linear rotation about the target's center, taken from
     * its current measured width and height.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("pivotX", target.getMeasuredWidth() / 2),
                PropertyValuesHolder.ofFloat("pivotY", target.getHeight() / 2),
                PropertyValuesHolder.ofFloat("rotation", from, to));
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }


    public static void expandCollapse(final View view) {
        // The direction is fixed once here and captured by the animation, so per-frame visibility
        // changes cannot flip it mid-run.
        boolean expand = (view.getVisibility() == View.GONE);
        Interpolator interpolator = PathInterpolatorCompat.create(.77f, 0, .175f, 1);
        // Measures at exactly the parent's width with unbounded height to learn the full content
        // height even while GONE; the parent must already be laid out and the view must have
        // LayoutParams, since every frame writes to them.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int height = view.getMeasuredHeight();
        // Duration scales with height over a quarter of the screen density: 200 px at density 2.0
        // gives 200 / 0.5 = 400 ms, so taller text takes longer.
        int d = (int) (height / (view.getContext().getResources().getDisplayMetrics().density / 4));
        Animation animation = new Animation() {

            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (expand) {
                    // Each expand frame forces a non-zero height and VISIBLE before the real
                    // height is set, so the view shows from the first frame; the last frame
                    // switches to WRAP_CONTENT so later text changes still resize it.
                    view.getLayoutParams().height = 1;
                    view.setVisibility(View.VISIBLE);
                    if (interpolatedTime == 1)
                        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    else
                        view.getLayoutParams().height = (int) (height * interpolatedTime);

                    view.requestLayout();
                } else {
                    // On collapse the height shrinks toward zero and the view becomes GONE only on
                    // the last frame; the next expand overwrites the leftover height.
                    if (interpolatedTime == 1) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.getLayoutParams().height = height - (int) (height * interpolatedTime);
                        view.requestLayout();
                    }
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setInterpolator(interpolator);
        animation.setDuration(d);

        view.startAnimation(animation);
    }


}
