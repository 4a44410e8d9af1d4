/*
 * Binds the jv_input_voice_playing layout to typed fields. These are the ConstraintLayout root,
 * exposed through getRoot() and as playingLayout, a nested playPause ConstraintLayout, a
 * playback-state image, a counter TextView, a SeekBar, and two image buttons. The inflate methods
 * create the tree and call bind. bind finds six children by id and either returns an immutable
 * holder or throws an exception naming the first id it could not find. Every child reference is
 * final, so a binding always describes the tree it was built from.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

/**
 * A {@link ViewBinding} implementation for {@link com.fensanix.agentapp.app.R.layout jv_input_voice_playing}.
 */
public final class JvInputVoicePlayingBinding implements ViewBinding {
    /**
     * Root returned by getRoot; playingLayout refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton deleteRecord;

    @NonNull
    public final ConstraintLayout playPause;

    @NonNull
    public final AppCompatImageView playbackState;

    @NonNull
    public final TextView playerCounter;

    /**
     * Declared as SeekBar, so the view with id playerPosition must be a SeekBar or a subclass, or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final SeekBar playerPosition;

    @NonNull
    public final ConstraintLayout playingLayout;

    @NonNull
    public final AppCompatImageButton sendVoiceRecord;

    /**
     * Only bind calls this, after deleteRecord, playPause, playbackState, playerCounter,
     * playerPosition and sendVoiceRecord have all been found.
     */
    private JvInputVoicePlayingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton deleteRecord, @NonNull ConstraintLayout playPause,
            @NonNull AppCompatImageView playbackState, @NonNull TextView playerCounter,
            @NonNull SeekBar playerPosition, @NonNull ConstraintLayout playingLayout,
            @NonNull AppCompatImageButton sendVoiceRecord) {
        this.rootView = rootView;
        this.deleteRecord = deleteRecord;
        this.playPause = playPause;
        this.playbackState = playbackState;
        this.playerCounter = playerCounter;
        this.playerPosition = playerPosition;
        this.playingLayout = playingLayout;
        this.sendVoiceRecord = sendVoiceRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JvInputVoicePlayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach set to false, so the parent contributes layout
     * params only. If attachToParent is true, addView is called on parent, so parent must not be
     * null in that case.
     */
    @NonNull
    public static JvInputVoicePlayingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.jv_input_voice_playing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for a missing child, and ClassCastException when a found view
     * does not match its declared field type.
     */
    @NonNull
    public static JvInputVoicePlayingBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so the error code after the block always reports
        // the lookup that failed. If deleteRecord is missing, nothing else is checked.
        missingId: {
            id = R.id.deleteRecord;
            AppCompatImageButton deleteRecord = ViewBindings.findChildViewById(rootView, id);
            if (deleteRecord == null) {
                break missingId;
            }

            id = R.id.playPause;
            ConstraintLayout playPause = ViewBindings.findChildViewById(rootView, id);
            if (playPause == null) {
                break missingId;
            }

            id = R.id.playbackState;
            AppCompatImageView playbackState = ViewBindings.findChildViewById(rootView, id);
            if (playbackState == null) {
                break missingId;
            }

            id = R.id.playerCounter;
            TextView playerCounter = ViewBindings.findChildViewById(rootView, id);
            if (playerCounter == null) {
                break missingId;
            }

            id = R.id.playerPosition;
            SeekBar playerPosition = ViewBindings.findChildViewById(rootView, id);
            if (playerPosition == null) {
                break missingId;
            }

            // The root is cast here rather than searched for; id still holds playerPosition, but
            // no break can follow this line before the next assignment.
            ConstraintLayout playingLayout = (ConstraintLayout) rootView;

            id = R.id.sendVoiceRecord;
            AppCompatImageButton sendVoiceRecord = ViewBindings.findChildViewById(rootView, id);
            if (sendVoiceRecord == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root is passed as both rootView and
            // playingLayout.
            return new JvInputVoicePlayingBinding((ConstraintLayout) rootView, deleteRecord,
                    playPause, playbackState, playerCounter, playerPosition, playingLayout,
                    sendVoiceRecord);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
