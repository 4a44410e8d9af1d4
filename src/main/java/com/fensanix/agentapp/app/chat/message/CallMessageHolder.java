/*
 * Shows a finished call with a recording player: a direction label and icon, the phone number with
 * the duration, and play/pause and seek controls. The constructor wires everything once. Clicks go
 * to the action listener or the view model, and LiveData observers tied to the given lifecycle
 * owner push audio availability, buffering, playback state and duration into the views. Each item
 * bind passes the item to the view model before the base bind runs. The message bind sets the
 * labels and shows the player only when a record URL exists, and bindPartial rewrites the duration
 * text from position payloads.
 */
package com.fensanix.agentapp.app.chat.message;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.chat.IMediaData;
import com.fensanix.agentapp.app.chat.ItemMessage;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.server.message.ICallInfo;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.support.binding.CommonBindingsKt;

public class CallMessageHolder extends ChatViewHolder implements IPartialBinder {

    View callStatusView;
    TextView statusView;
    TextView operatorNameView;
    ImageView logoView;
    AppCompatImageView actionMediaView;
    SeekBar seekBarView;
    TextView mediaDuration;
    View bufferingView;
    private LifecycleOwner mLifecycleOwner;
    private CallMessageViewModel mViewModel;

    public CallMessageHolder(View itemView, LifecycleOwner lifecycleOwner, CallMessageViewModel viewModel) {
        super(itemView);

        callStatusView = itemView.findViewById(R.id.item_call_control);
        statusView = itemView.findViewById(R.id.item_call_status);
        operatorNameView = itemView.findViewById(R.id.item_agent_name);
        logoView = itemView.findViewById(R.id.item_call_logo);
        actionMediaView = itemView.findViewById(R.id.item_call_action);
        seekBarView = itemView.findViewById(R.id.item_call_seek);
        mediaDuration = itemView.findViewById(R.id.item_call_duration);
        bufferingView = itemView.findViewById(R.id.buffering);

        // Both click handlers read the holder's fields when the click happens, so they act on the
        // message bound last.
        frame.setOnClickListener(v -> actionListener.onPhoneClicked(message));
        actionMediaView.setOnClickListener(v -> {
            // When the feature is unavailable, the player is not touched and a toast is shown
            // instead.
            if (mViewModel.isFeatureAvailable()) {
                mViewModel.playPause();
            } else {
                JivoDialog.showFeatureToast(getContext());
            }
        });

        mLifecycleOwner = lifecycleOwner;
        mViewModel = viewModel;

        // Observers are registered once per holder, not on each bind, so they stay active across
        // rebinds until the owner's lifecycle is destroyed. Each one checks that its target view
        // was found before touching it.
        mViewModel.getAudioAvailable().observe(mLifecycleOwner, audioAvailable -> {
            if (actionMediaView != null) {
                actionMediaView.setEnabled(audioAvailable);
            }
            if (seekBarView != null) {
                seekBarView.setEnabled(audioAvailable);
            }
        });
        mViewModel.isBuffering().observe(mLifecycleOwner, buffering -> {
            if (bufferingView != null) {
                bufferingView.setVisibility(buffering ? View.VISIBLE : View.GONE);
            }
        });
        mViewModel.getPlayerState().observe(mLifecycleOwner, item -> {
            if (actionMediaView != null) {
                CommonBindingsKt.setPlaybackState(actionMediaView, item);
            }
            if (seekBarView != null) {
                CommonBindingsKt.setPlaybackState(seekBarView, item);
            }
        });
        mViewModel.getDuration().observe(mLifecycleOwner, duration -> {
            if (mediaDuration != null) {
                // The duration text is the formatted phone number, then three spaces, then the
                // duration rendered with the view's resources.
                SpannableStringBuilder phone = new SpannableStringBuilder(getPhoneNumber(mViewModel.getPhone()))
                        .append("   ")
                        .append(duration.asString(mediaDuration.getResources()));
                mediaDuration.setText(phone);
            }
        });
        seekBarView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The position is sent only when the user releases the thumb, not on every progress
            // change, so the player is not repositioned while the user drags.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar != null) {
                    viewModel.setPosition(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void bind(ItemMessage data) {
        // The view model receives the item before the base bind, so its state matches the item the
        // row is about to show.
        mViewModel.setMessage(data);
        super.bind(data);
    }

    @Override
    protected void bind(ChatMessage message) {
        // A tag that holds a different message's id is cleared, so a recycled row drops state tied
        // to the earlier message.
        if (itemView.getTag() != null && (int) itemView.getTag() != message.getId()) {
            itemView.setTag(null);
        }

        ICallInfo call = message.getBody(ICallInfo.class);
        String type = call.getType();
        int icoRes;
        // Only "incoming" gets the incoming label and icon. "outgoing" gets the outgoing label,
        // and every other type is labeled as a callback; both use the outgoing icon.
        if (type.equalsIgnoreCase("incoming")) {
            statusView.setText(JivoStringUtils.capitalizeFirst(getContext().getString(R.string.Message_Call_Type_Incoming)));
            icoRes = R.drawable.ic_call_incoming;
        } else {
            icoRes = R.drawable.ic_call_outgoing;
            if (type.equalsIgnoreCase("outgoing")) {
                statusView.setText(JivoStringUtils.capitalizeFirst(getContext().getString(R.string.Message_Call_Type_Outgoing)));
            } else {
                statusView.setText(JivoStringUtils.capitalizeFirst(getContext().getString(R.string.Message_Call_Type_Callback)));
            }
        }

        // The duration text's left margin is set to the seek bar's left padding so that the text
        // lines up with the start of the seek track.
        int paddingLeft = seekBarView.getPaddingLeft();

        // The phone number is shown first; the duration observer later replaces it with the phone
        // number plus the duration.
        mediaDuration.setText(getPhoneNumber(call.getPhone()));
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mediaDuration.getLayoutParams();
        p.leftMargin = paddingLeft;
        mediaDuration.setLayoutParams(p);

        logoView.setImageResource(icoRes);
        logoView.setColorFilter(ContextCompat.getColor(getContext(), R.color.accent));

        // Without a record URL, the player controls are hidden and the duration text is cleared,
        // which overwrites the phone number set above.
        if (JivoStringUtils.isEmpty(call.getRecordUrl())) {
            callStatusView.setVisibility(View.GONE);
            mediaDuration.setText("");
        } else {
            callStatusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void formatBackground() {
    }

    @Override
    protected void formatMessageColor() {
    }

    @Override
    public void bindPartial(Object payload) {
        if (!(payload instanceof IMediaData)) return;

        IMediaData mediaData = (IMediaData) payload;
        // Position and maximum, both in seconds, are converted to time values and formatted
        // together as one duration string.
        JivoDateUtils.SimpleTime currentPosition = JivoDateUtils.fromSeconds(mediaData.getCurrentPosition());
        JivoDateUtils.SimpleTime maxDuration = JivoDateUtils.fromSeconds(mediaData.getMaxDuration());
        mediaDuration.setText(JivoDateUtils.formatDuration(getContext().getResources(), currentPosition, maxDuration));
    }

    @Override
    public void onAttached() {
    }

    /**
     * Animates a progress bar linearly: progress is set to from + (to - from) * interpolatedTime,
     * truncated to int. For example, animating from 10 to 50 at half time sets 30.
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
            progressBar.setProgress((int) value);
        }

    }

    private ProgressBarAnimation anim;
}
