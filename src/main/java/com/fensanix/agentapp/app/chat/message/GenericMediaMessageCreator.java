/*
 * Builds generic media chat items on the item_chat_media layout inherited from
 * MediaMessageCreator, giving each GenericMediaMessageViewHolder the shared lifecycle owner and a
 * view model from the provider.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.chat.item.GenericMediaMessageViewHolder;
import com.fensanix.agentapp.app.chat.message.audio.MediaMessageViewModel;

import javax.inject.Provider;

public class GenericMediaMessageCreator  extends MediaMessageCreator<GenericMediaMessageViewHolder> {
    private LifecycleOwner mLifecycleOwner;
    private Provider<MediaMessageViewModel> mViewModelProvider;

    public GenericMediaMessageCreator(LifecycleOwner lifecycleOwner, Provider<MediaMessageViewModel> viewModelProvider) {
        super();
        mLifecycleOwner = lifecycleOwner;
        mViewModelProvider = viewModelProvider;
    }
    @Override
    protected GenericMediaMessageViewHolder viewHolder(View view) {
        // The provider is called once per holder created, so each holder gets whatever instance
        // the provider's binding yields.
        return new GenericMediaMessageViewHolder(view, mLifecycleOwner, mViewModelProvider.get());
    }


}
