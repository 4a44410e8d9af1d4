/*
 * Photo message row used for comments; it behaves like the photo holder, except the background
 * formatting step does nothing.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.fensanix.mobile.ui.chat.reaction.PhotoMessageViewModel;

public class CommentPhotoMediaMessageViewHolder extends PhotoMediaMessageViewHolder {
    public CommentPhotoMediaMessageViewHolder(View itemView, LifecycleOwner lifecycleOwner, PhotoMessageViewModel viewModel) {
        super(itemView, lifecycleOwner, viewModel);
    }

    protected void formatBackground() {
        // ignore background for comment type
    }
}
