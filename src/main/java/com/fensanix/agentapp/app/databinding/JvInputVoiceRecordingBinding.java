/*
 * Binds the jv_input_voice_recording layout to typed fields. These are the ConstraintLayout root,
 * exposed through getRoot() and as recordingLayout, two TextViews, and two AppCompatImageViews.
 * The inflate methods build the tree and pass the root to bind. bind checks four child ids in
 * order and either returns a populated instance or throws an exception naming the first missing
 * one.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

/**
 * A {@link ViewBinding} implementation for {@link com.fensanix.agentapp.app.R.layout jv_input_voice_recording}.
 */
public final class JvInputVoiceRecordingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed TextView in this layout, so the view with id cancel here must be a TextView even
     * though other layouts may use the same id for another view type.
     */
    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView counter;

    /**
     * Same object as rootView, obtained by casting the root in bind.
     */
    @NonNull
    public final ConstraintLayout recordingLayout;

    @NonNull
    public final AppCompatImageView redDot;

    @NonNull
    public final AppCompatImageView stopRecording;

    /**
     * Private; instances are created only through bind, so every field is non-null.
     */
    private JvInputVoiceRecordingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancel, @NonNull TextView counter,
            @NonNull ConstraintLayout recordingLayout, @NonNull AppCompatImageView redDot,
            @NonNull AppCompatImageView stopRecording) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.counter = counter;
        this.recordingLayout = recordingLayout;
        this.redDot = redDot;
        this.stopRecording = stopRecording;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JvInputVoiceRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied by addView after inflating with attach set to false, so a true
     * flag needs a non-null parent.
     */
    @NonNull
    public static JvInputVoiceRecordingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.jv_input_voice_recording, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JvInputVoiceRecordingBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order cancel, counter, redDot, stopRecording. A break leaves id
        // on the failed one, so if counter and redDot are both missing, counter is reported.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.counter;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            // No lookup is needed because the root is this layout; the cast throws
            // ClassCastException if the root is of another type.
            ConstraintLayout recordingLayout = (ConstraintLayout) rootView;

            id = R.id.redDot;
            AppCompatImageView redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.stopRecording;
            AppCompatImageView stopRecording = ViewBindings.findChildViewById(rootView, id);
            if (stopRecording == null) {
                break missingId;
            }

            // Reached only when all four child lookups succeeded.
            return new JvInputVoiceRecordingBinding((ConstraintLayout) rootView, cancel, counter,
                    recordingLayout, redDot, stopRecording);
        }
        // The failed id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
