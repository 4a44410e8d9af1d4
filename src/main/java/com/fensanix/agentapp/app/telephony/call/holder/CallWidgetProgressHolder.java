/*
 * Binds the in-progress call widget: avatar, name, running timer, and buttons that forward
 * speaker, hold, video, camera, profile and hang-up actions to the listener with the call id. The
 * control buttons fade out after five seconds without a tap on the call content, and a tap fades
 * them back in. mIsControlsVisible holds the intended visibility and mCurrentAnimation the fade in
 * flight. The main-thread handler schedules the hide.
 */
package com.fensanix.agentapp.app.telephony.call.holder;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.databinding.FragCallWidgetDialogProgressBinding;
import com.fensanix.agentapp.app.telephony.call.CallViewModel.ICallView;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.mobile.support.extensions.ContextKt;

public class CallWidgetProgressHolder extends BaseCallHolder implements DataBinder {
    private FragCallWidgetDialogProgressBinding mBinding;

    /**
     * Bound to the main looper so the hide callback touches views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set before the fade starts, not after, so a tap or timeout arriving mid-animation sees the
     * target state.
     */
    private boolean mIsControlsVisible = true;
    /**
     * Null when no fade is running; cleared by the animation's end listener.
     */
    private ValueAnimator mCurrentAnimation = null;

    private static final long HIDE_TIMEOUT = 5000L;

    @Override
    public void bindView(View root) {
        mBinding = FragCallWidgetDialogProgressBinding.bind(root);
    }

    @Override
    public void bindData(ICallView model, ICallActionListener listener) {
        formatLogo(model, mBinding.avatar);
        formatName(model, mBinding.name);
        long startTime = model.getStartTime();
        // The timer is set and started only when a start time is known; otherwise it keeps its
        // previous display.
        if (startTime != 0) {
            mBinding.timer.setFormat(null);
            mBinding.timer.setBase(startTime);
            mBinding.timer.start();
        }

        // Captured once per bind. Each toggle sends the negation of this snapshot's flag, so a
        // fresh bindData is needed for the next toggle to flip again, and a null state makes
        // toggle clicks do nothing.
        final ICallState state = model.getCallState();

        mBinding.loud.setSelected(state != null && state.isMuted());
        mBinding.loud.setOnClickListener((view)->{
            if (state != null) {
                listener.onSpeaker(model.getCallId(), !state.isMuted());
            }
        });

        mBinding.hold.setSelected(state != null && state.isOnHold());
        mBinding.hold.setOnClickListener((view)->{
            if (state != null) {
                listener.onHold(model.getCallId(), !state.isOnHold());
            }
        });

        mBinding.chat.setOnClickListener(view -> {
            listener.onProfile();
        });

        if (state != null && state.isVideo()) {
            mBinding.localVideoView.setVisibility(View.VISIBLE);
            mBinding.video.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vic_call_video_off, 0, 0);
        } else {
            mBinding.localVideoView.setVisibility(View.INVISIBLE);
            mBinding.video.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vic_call_video_on, 0, 0);
        }

        mBinding.video.setOnClickListener((view)-> {
            if (state != null) {
                listener.onVideo(model.getCallId(), !state.isVideo());
            }
        });

        // The video toggle is enabled only while the CAMERA permission is granted.
        mBinding.video.setEnabled(ContextKt.permissionIsGranted(mBinding.video.getContext(),Manifest.permission.CAMERA));

        // Switching cameras is enabled only for a video call.
        mBinding.camera.setEnabled(state == null ? false : state.isVideo());
        mBinding.camera.setOnClickListener(view -> {
            if (state != null) {
                listener.onCamera(model.getCallId(), !state.isFrontCamera());
            }
        });

        mBinding.decline.setOnClickListener(view -> {
            // Logs an end event by the user, tagged "finish", before hanging up.
            Herald.announce(Announcement.MEDIA_CALL_END.by("user").tag("finish"));
            listener.onHangUp(model.getCallId());
        });


        listener.setViewRenderer(mBinding.localVideoView);

        // If the controls are hidden, a tap shows them: it reverses a running hide fade, or starts
        // a new show fade. Every tap restarts the five-second hide countdown.
        mBinding.callContent.setOnClickListener(view -> {
            if (!mIsControlsVisible) {
                mIsControlsVisible = true;

                if (mCurrentAnimation != null) {
                    mCurrentAnimation.reverse();
                } else {
                    mCurrentAnimation = animate(true);
                }
            }

            mHandler.removeCallbacks(mHideCallback);
            mHandler.postDelayed(mHideCallback, HIDE_TIMEOUT);
        });

        // initially hide controls
        mHandler.removeCallbacks(mHideCallback);
        // The pending hide is removed first so rebinding does not leave two hides queued.
        mHandler.postDelayed(mHideCallback, HIDE_TIMEOUT);
    }

    @Override
    public void unbind() {
        // The hide and the fade are stopped before the binding is nulled, because both end in
        // setControlsAlpha, which dereferences mBinding.
        mHandler.removeCallbacks(mHideCallback);
        if (mCurrentAnimation != null) {
            mCurrentAnimation.cancel();
        }
        mBinding = null;
    }

    /**
     * Marks the controls hidden before fading, so a tap during the fade takes the show path.
     */
    private final Runnable mHideCallback = () -> {
        if (mIsControlsVisible) {
            mIsControlsVisible = false;
            mCurrentAnimation = animate(false);
        }
    };

    private ValueAnimator showControlsAnimation() {
        return ValueAnimator.ofFloat(0f, 1f);
    }

    private ValueAnimator hideControlsAnimation() {
        return ValueAnimator.ofFloat(1f, 0f);
    }

    /**
     * For show, the controls are made visible at alpha 0 first so the fade starts from invisible.
     * The fade runs over 300 ms with a fast-out-slow-in curve.
     */
    private ValueAnimator animate(boolean show) {
        if (show) {
            setControlsAlpha(0f);
            setControlsVisibility(View.VISIBLE);
        }

        ValueAnimator valueAnimator = show ? showControlsAnimation() : hideControlsAnimation();
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.setDuration(300L);
        valueAnimator.addUpdateListener(animation -> setControlsAlpha((float) animation.getAnimatedValue()));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A hide fade that a tap reversed still ends with show false, but
                // mIsControlsVisible is then true, so the controls stay visible. Only a completed
                // hide sets them GONE, with alpha reset to 1.
                if (!show && !mIsControlsVisible) {
                    setControlsAlpha(1f);
                    setControlsVisibility(View.GONE);
                }
                mCurrentAnimation = null;
            }
        });
        valueAnimator.start();
        return valueAnimator;
    }

    private void setControlsAlpha(float alpha) {
        mBinding.loud.setAlpha(alpha);
        mBinding.hold.setAlpha(alpha);
        mBinding.chat.setAlpha(alpha);
        mBinding.video.setAlpha(alpha);
        mBinding.camera.setAlpha(alpha);
    }

    private void setControlsVisibility(int value) {
        mBinding.loud.setVisibility(value);
        mBinding.hold.setVisibility(value);
        mBinding.chat.setVisibility(value);
        mBinding.video.setVisibility(value);
        mBinding.camera.setVisibility(value);
    }
}
