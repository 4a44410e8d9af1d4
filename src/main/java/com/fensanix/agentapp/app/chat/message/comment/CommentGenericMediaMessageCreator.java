/*
 * Builds comment-styled holders for generic media messages. Each holder gets the lifecycle owner
 * and a media-message view model from the provider.
 */
package com.fensanix.agentapp.app.chat.message.comment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.chat.item.GenericMediaMessageViewHolder;
import com.fensanix.agentapp.app.chat.message.MediaMessageCreator;
import com.fensanix.agentapp.app.chat.message.audio.MediaMessageViewModel;

import javax.inject.Provider;

/**
 * There is no layout override here, so the row uses the layout MediaMessageCreator supplies, and
 * only the returned holder class differs.
 */
public class CommentGenericMediaMessageCreator extends MediaMessageCreator<GenericMediaMessageViewHolder> {

    private LifecycleOwner mLifecycleOwner;
    private Provider<MediaMessageViewModel> mViewModelProvider;

    public CommentGenericMediaMessageCreator(LifecycleOwner lifecycleOwner, Provider<MediaMessageViewModel> viewModelProvider) {
        mLifecycleOwner = lifecycleOwner;
        mViewModelProvider = viewModelProvider;
    }

    @Override
    protected GenericMediaMessageViewHolder viewHolder(@NonNull View view) {
        return new CommentGenericMediaMessageViewHolder(view, mLifecycleOwner, mViewModelProvider.get());
    }
}
