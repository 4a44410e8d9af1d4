/*
 * Restyles the generic media row for comments. It hides the agent name, uses comment variants of
 * the background, logo backdrop and file icon, and recolors the text views.
 */
package com.fensanix.agentapp.app.chat.message.comment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.GenericMediaMessageViewHolder;
import com.fensanix.agentapp.app.chat.message.audio.MediaMessageViewModel;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

public class CommentGenericMediaMessageViewHolder extends GenericMediaMessageViewHolder {

    public CommentGenericMediaMessageViewHolder(@NonNull View itemView,
                                                @NonNull LifecycleOwner lifecycleOwner,
                                                @NonNull MediaMessageViewModel viewModel) {
        super(itemView, lifecycleOwner, viewModel);
    }

    @Override
    protected void bind(ChatMessage message) {
        super.bind(message);
        // Runs after super.bind so these text colors are the last ones applied, overriding any
        // that the base binding set.
        formatMessageColor();
    }

    @Override
    protected void formatUser() {
        agentName.setVisibility(View.GONE);
    }

    @Override
    protected void formatBackground() {
        // A row without a frame keeps its background unchanged.
        if (frame == null) return;
        // A CardView gets a tinted card color, which keeps its card shape. Any other frame gets
        // the comment bubble drawable as its background.
        if (frame instanceof CardView) {
            ((CardView) frame).setCardBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.jv_surface_comment));
        } else frame.setBackgroundResource(R.drawable.msg_comment);
    }

    @Override
    protected void formatMessageColor() {
        // Name and action get the high-emphasis color, while time and size get medium emphasis.
        // Each view is null-checked, so a view that is missing is simply skipped.
        int col = ContextCompat.getColor(getContext(), R.color.jv_on_surface_high_emphasis);
        if (mediaName != null) mediaName.setTextColor(col);
        if (mediaAction != null) mediaAction.setTextColor(col);

        col = ContextCompat.getColor(getContext(), R.color.jv_on_surface_medium_emphasis);
        if (time != null) time.setTextColor(col);
        if (mediaSize != null) mediaSize.setTextColor(col);
    }

    @Override
    protected int getLogoRes() {
        // Besides returning the icon, this sets the comment backdrop on the logo view when one
        // exists, so every request for the logo also restyles that view.
        View view = itemView.findViewById(R.id.item_chat_media_logo);
        if(view != null) {
            view.setBackgroundResource(R.drawable.back_media_logo_comment);
        }
        return R.drawable.vic_file_comment;
    }
}
