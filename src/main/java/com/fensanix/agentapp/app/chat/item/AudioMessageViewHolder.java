/*
 * Binds an audio message row: a play/pause control, a seekbar that follows playback, and an
 * elapsed/total time label. Position and status come from the message's IMediaData; while playing,
 * each bind starts a one-second linear animation toward the position one second ahead. User drags
 * are forwarded to the action listener, and during a drag the row's tag holds the message id so
 * binds leave the seekbar alone. A view model state, observed through the lifecycle owner, enables
 * or disables the controls.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.chat.IMediaData;
import com.fensanix.agentapp.app.chat.message.audio.MediaMessageState;
import com.fensanix.agentapp.app.chat.message.audio.MediaMessageViewModel;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import timber.log.Timber;

public class AudioMessageViewHolder extends ChatViewHolder {
    View callStatusView;
    TextView fileNameView;
    TextView operatorNameView;

    ImageView actionMediaView;
    SeekBar seekBarView;
    TextView mediaDuration;

    private MediaMessageViewModel mViewModel;
    /**
     * The running progress animation, kept so a later bind can cancel or replace it.
     */
    private ProgressBarAnimation anim;

    /**
     * Moves a ProgressBar's progress linearly between two values; for example, 5000 to 6000 at
     * interpolated time 0.25 sets 5250.
     */
    public class ProgressBarAnimation extends Animation {
        private ProgressBar progressBar;
        private float from;
        private float to;

        public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            float value = from + (to - from) * interpolatedTime;

            // Truncated to int because progress takes whole units.
            progressBar.setProgress((int) value);
        }
    }

    public AudioMessageViewHolder(View itemView, LifecycleOwner lifecycleOwner, MediaMessageViewModel viewModel) {
        super(itemView);
        callStatusView = itemView.findViewById(R.id.item_call_control);
        fileNameView = itemView.findViewById(R.id.item_file_name);
        operatorNameView = itemView.findViewById(R.id.item_agent_name);
        actionMediaView = itemView.findViewById(R.id.item_call_action);
        seekBarView = itemView.findViewById(R.id.item_call_seek);
        mediaDuration = itemView.findViewById(R.id.item_call_duration);

        // Tapping the control passes the bound message to the action listener.
        callStatusView.setOnClickListener(view -> actionListener.onItemClicked(message));
        mViewModel = viewModel;

        seekBarView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded, so setProgress calls and the animation never
                // trigger a seek.
                if (fromUser) {
                    actionListener.onSeekbarChanged(progress, message.getMessage());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the parent list from taking over the horizontal drag.
                seekBar.getParent().requestDisallowInterceptTouchEvent(true);
                // The tag marks this row as being dragged; bind reads it and skips progress
                // updates for the same message.
                itemView.setTag(message.getMessage().getId());
                Timber.d("block the seekbar");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clearing the tag lets the next bind drive the progress again.
                itemView.setTag(null);
                seekBar.getParent().requestDisallowInterceptTouchEvent(false);
                Timber.d("unblock the seekbar");
            }
        });

        // Each state change, for as long as the lifecycle owner is active, runs updateState.
        viewModel.getState().observe(lifecycleOwner, this::updateState);
    }

    private void updateState(MediaMessageState mediaMessageState) {
        final boolean available = mediaMessageState.isAvailable();
        final boolean inProgress = mediaMessageState.getInProgress();
        // The controls are usable only when the media is available and no operation is in
        // progress.
        boolean enabled = available && !inProgress;

        if (seekBarView != null) {
            seekBarView.setEnabled(enabled);
        }
        if (frame != null) {
            frame.setEnabled(enabled);
        }
        if (callStatusView != null) {
            callStatusView.setEnabled(enabled);
        }
    }

    @Override
    protected void bind(ChatMessage chatMessage) {
        // A tag left by a different message on a recycled row is dropped, so progress updates
        // resume for the new message.
        if (itemView.getTag() != null && (int) itemView.getTag() != chatMessage.getId()) {
            itemView.setTag(null);
        }
        mViewModel.setFileUrl(chatMessage.getMedia().file);
        // The time label's left margin matches the seekbar's left padding so the text lines up
        // with the track.
        final int paddingSize = seekBarView.getPaddingLeft();
        mediaDuration.setText("");
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mediaDuration.getLayoutParams();
        lp.leftMargin = paddingSize;
        mediaDuration.setLayoutParams(lp);

        fileNameView.setText(chatMessage.text);

        // Without a file or media data there is nothing to play, so the control and the time label
        // are hidden and binding stops here.
        if (JivoStringUtils.isEmpty(chatMessage.getMedia().file) || message.getMediaData() == null) {
            callStatusView.setVisibility(View.GONE);
            mediaDuration.setText("");
            return;
        }

        callStatusView.setVisibility(View.VISIBLE);
        IMediaData media = message.getMediaData();

        IMediaData.MediaStatus status = media.getStatus();
        // The pause icon shows while playing or preparing; the play icon shows otherwise.
        if (status == IMediaData.MediaStatus.PLAY || status == IMediaData.MediaStatus.PREPARE) {
            actionMediaView.setImageResource(R.drawable.ic_media_pause);
        } else {
            actionMediaView.setImageResource(R.drawable.ic_media_play);
        }

        final int duration = media.getMaxDuration();
        // A zero duration resets the bar to zero and leaves the time label empty.
        if (duration == 0) {
            seekBarView.setMax(0);
            seekBarView.setProgress(0);
        } else {
            // Progress is not touched while the row carries a tag.
            if (itemView.getTag() == null) {
                seekBarView.setMax(duration);
                Timber.i("progress %s position %s status %s",
                    seekBarView.getProgress(), media.getCurrentPosition(), status);
                // When not playing, or when the position is negative, any running animation is
                // stopped and the bar jumps to the position, except in PAUSE, where it stays where
                // it stopped.
                if (media.getCurrentPosition() < 0 || status != IMediaData.MediaStatus.PLAY) {
                    seekBarView.clearAnimation();
                    if (anim != null) {
                        anim.cancel();
                    }
                    if (status != IMediaData.MediaStatus.PAUSE) {
                        seekBarView.setProgress(media.getCurrentPosition());
                    }
                } else  {
                    if (anim != null) {
                        seekBarView.clearAnimation();
                    }

                    // Starts from the further of the bar and the reported position so the bar does
                    // not jump back, while position 0 restarts from 0. For example, with the bar
                    // at 5200 and the position at 5000, it animates from 5200 to 6000 over 1000
                    // ms.
                    int fromTime = Math.max(seekBarView.getProgress(), media.getCurrentPosition());
                    if (media.getCurrentPosition() == 0) {
                        fromTime = 0;
                    }

                    anim = new ProgressBarAnimation(seekBarView, fromTime, media.getCurrentPosition() + 1000);
                    anim.setDuration(1000);
                    seekBarView.startAnimation(anim);
                }
            } else {
                Timber.d("seekbar is blocked");
            }

            // Integer division turns milliseconds into whole seconds; for example, 65,900 ms shows
            // as 65 s.
            JivoDateUtils.SimpleTime min = JivoDateUtils.fromSeconds(media.getCurrentPosition() / 1000);
            JivoDateUtils.SimpleTime max = JivoDateUtils.fromSeconds(media.getMaxDuration() / 1000);
            mediaDuration.setText(JivoDateUtils.formatDuration(getContext().getResources(), min, max));
        }
    }

    public void bindPartial(Object payloadItem) {
        // Any other payload is ignored.
        if (!(payloadItem instanceof IMediaData)) {
            return;
        }
        // Refreshes only the time label, leaving the seekbar and icon untouched.
        IMediaData mediaData = (IMediaData) payloadItem;
        // positions are in milliseconds
        JivoDateUtils.SimpleTime min = JivoDateUtils.fromSeconds(mediaData.getCurrentPosition() / 1000);
        JivoDateUtils.SimpleTime max = JivoDateUtils.fromSeconds(mediaData.getMaxDuration() / 1000);
        mediaDuration.setText(JivoDateUtils.formatDuration(getContext().getResources(), min, max));
    }

    @Override
    protected void formatBackground() {
        // ignore
    }

    @Override
    protected void formatMessageColor() {
        // ignore
    }

    @Override
    public void onAttached() {
        // ignore
    }
}
