/*
 * Builds photo chat items: each PhotoMediaMessageViewHolder gets the shared lifecycle owner and a
 * view model from the injected provider, on a photo-specific layout.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.PhotoMediaMessageViewHolder;
import com.fensanix.mobile.ui.chat.reaction.PhotoMessageViewModel;

import javax.inject.Provider;

public class PhotoMessageCreator extends MediaMessageCreator<PhotoMediaMessageViewHolder> {
    private LifecycleOwner mLifecycleOwner;
    private Provider<PhotoMessageViewModel> mViewModelProvider;

    public PhotoMessageCreator(LifecycleOwner lifecycleOwner, Provider<PhotoMessageViewModel> viewModelProvider) {
        super();
        mLifecycleOwner = lifecycleOwner;
        mViewModelProvider = viewModelProvider;
    }
    @Override
    protected PhotoMediaMessageViewHolder viewHolder(View view) {
        // One provider call per holder created; the lifecycle owner is the same object for every
        // holder.
        return new PhotoMediaMessageViewHolder(view, mLifecycleOwner, mViewModelProvider.get());
    }

    @Override
    protected int getResLayout() {
        // Replaces the item_chat_media layout that MediaMessageCreator would otherwise supply.
        return R.layout.item_chat_media_photo;
    }
}
