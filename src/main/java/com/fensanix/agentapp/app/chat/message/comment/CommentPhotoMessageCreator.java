/*
 * Builds photo rows for comment messages by supplying the comment photo layout and a comment photo
 * holder. The holder is typed as the plain photo holder and receives the lifecycle owner and a
 * photo-message view model from the provider.
 */
package com.fensanix.agentapp.app.chat.message.comment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.CommentPhotoMediaMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.PhotoMediaMessageViewHolder;
import com.fensanix.agentapp.app.chat.message.MediaMessageCreator;
import com.fensanix.mobile.ui.chat.reaction.PhotoMessageViewModel;

import javax.inject.Provider;

public class CommentPhotoMessageCreator extends MediaMessageCreator<PhotoMediaMessageViewHolder> {

    private LifecycleOwner mLifecycleOwner;
    private Provider<PhotoMessageViewModel> mViewModelProvider;

    public CommentPhotoMessageCreator(LifecycleOwner lifecycleOwner, Provider<PhotoMessageViewModel> viewModelProvider) {
        mLifecycleOwner = lifecycleOwner;
        mViewModelProvider = viewModelProvider;
    }

    @Override
    protected PhotoMediaMessageViewHolder viewHolder(@NonNull View view) {
        // The provider is called once per holder, so this creator holds no view model between
        // rows.
        return new CommentPhotoMediaMessageViewHolder(view, mLifecycleOwner, mViewModelProvider.get());
    }

    @Override
    protected int getResLayout() {
        // Unlike the generic comment creator, this one overrides the layout, so comment photos get
        // their own layout instead of the one MediaMessageCreator supplies.
        return R.layout.item_chat_media_photo_comment;
    }
}
