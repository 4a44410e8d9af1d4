/*
 * Renders a conference row. bind switches between a waiting text and a description with a start
 * button, depending on whether the media has a URL; the button passes the bound message to the
 * action listener. formatSide insets the frame and the agent name from the edges, converting dp to
 * pixels, with different insets for own and others' messages.
 */
package com.fensanix.agentapp.app.chat.item;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;

public class ConferenceMessageViewHolder extends InternalMessageViewHolder {

    TextView descriptionTextView;
    View startButton;

    public ConferenceMessageViewHolder(View itemView) {
        super(itemView);
        startButton = itemView.findViewById(R.id.startBtn);
        descriptionTextView = itemView.findViewById(R.id.conferenceDescription);
        startButton.setOnClickListener(v -> actionListener.onItemClicked(message));
    }

    @Override
    protected void bind(ChatMessage chatMessage) {
        // A null message or null media leaves the row as it was last bound.
        if (chatMessage == null) {
            return;
        }

        final MessageModel.MessageMedia media = chatMessage.getMedia();
        if (media == null) {
            return;
        }

        // An empty or null URL means there is nothing to join yet, so the start button is hidden.
        if (TextUtils.isEmpty(media.url)) {
            descriptionTextView.setText(R.string.Conference_Wait);
            startButton.setVisibility(View.GONE);
        } else {
            descriptionTextView.setText(R.string.Conference_Description);
            startButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void formatSide() {
        final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int margin = 0;
        int padding = 0;
        // Own messages get a 68 dp start margin and no end margin; others get 44 dp at the start
        // and the 38 dp padding value as the end margin. At density 2.0, 68 dp becomes 136 px.
        if (message.isSelf()) {
            margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68f, metrics);
        } else {
            margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, metrics);
            padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38f, metrics);
        }
        if (frame != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
            lp.setMarginStart(margin);
            lp.setMarginEnd(padding);
            frame.setLayoutParams(lp);
        }
        if (agentName != null) {
            // The name aligns to the end for own messages and to the start otherwise, using the
            // same insets as the frame.
            if (message.isSelf()) {
                agentName.setGravity(Gravity.END);
            } else {
                agentName.setGravity(Gravity.START);
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) agentName.getLayoutParams();
            {
                lp.setMarginStart(margin);
                lp.setMarginEnd(padding);
            }
            agentName.setLayoutParams(lp);
            // Forces the new margins and gravity to take effect on a recycled view.
            agentName.requestLayout();
            agentName.invalidate();
        }
    }

    @Override
    protected boolean hasReplyView() {
        return false;
    }
}
