/*
 * Slide and fade helpers that show or hide a view with a fixed 250 ms animation. The view is set
 * to its final state, VISIBLE or GONE, only when the animation ends.
 */
package com.fensanix.agentapp.app.ui.shared.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fensanix.agentapp.app.R;

public class UIAnimation {
    public static final int ANIMATION_DURATION1 = 250;

    /**
     * The fixed duration replaces any duration set in the animation resource. The completion runs
     * before requestLayout, so the layout pass sees the final visibility.
     */
    public static void animation(final View view, int res, Runnable completion) {
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), res);
        anim.setDuration(ANIMATION_DURATION1);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                if (completion != null) completion.run();
                view.requestLayout();
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        view.startAnimation(anim);
    }

    /**
     * Enabled state changes at once, even when no animation runs. If the view is already VISIBLE
     * or GONE as requested, it returns early. Example: showFade(v, false) on a visible view
     * disables it, sets it INVISIBLE, runs fade_out, then sets it GONE.
     */
    public static void setVisibility(final View v, boolean toVisible, int resShow, int resHide) {
        v.setEnabled(toVisible);
        int nextVisibility = toVisible ? View.VISIBLE : View.GONE;
        if (v.getVisibility() == nextVisibility) return;
        v.setVisibility(View.INVISIBLE);
        if (toVisible)
            animation(v, resShow, () -> v.setVisibility(View.VISIBLE));
        else
            animation(v, resHide, () -> v.setVisibility(View.GONE));
    }

    public static void showFromBottom(View v, boolean toVisible) { setVisibility(v, toVisible, R.anim.slide_in_bottom, R.anim.slide_out_bottom); }
    public static void showFromTop(View v, boolean toVisible) { setVisibility(v, toVisible, R.anim.slide_in_top, R.anim.slide_out_top); }
    public static void showFromRight(View v, boolean toVisible) { setVisibility(v, toVisible, R.anim.slide_in_right, R.anim.slide_out_right); }
    public static void showFromLeft(View v, boolean toVisible) { setVisibility(v, toVisible, R.anim.slide_in_left, R.anim.slide_out_left); }
    public static void showFade(View v, boolean toVisible) { setVisibility(v, toVisible, android.R.anim.fade_in, android.R.anim.fade_out); }
}
