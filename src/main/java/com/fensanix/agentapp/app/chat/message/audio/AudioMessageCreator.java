/*
 * Builds audio-message rows for the chat list. It pairs the audio item layout with a holder that
 * receives the lifecycle owner and a media-message view model taken from the provider.
 */
package com.fensanix.agentapp.app.chat.message.audio;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.AudioMessageViewHolder;
import com.fensanix.agentapp.app.chat.message.AbstractViewHolderCreator;

import javax.inject.Provider;

public class AudioMessageCreator extends AbstractViewHolderCreator<AudioMessageViewHolder> {

    private LifecycleOwner mLifecycleOwner;
    private Provider<MediaMessageViewModel> mViewModelProvider;

    public AudioMessageCreator(LifecycleOwner lifecycleOwner, Provider<MediaMessageViewModel> viewModelProvider) {
        mLifecycleOwner = lifecycleOwner;
        mViewModelProvider = viewModelProvider;
    }

    @Override
    protected AudioMessageViewHolder viewHolder(@NonNull View view) {
        // The provider is asked once for each holder built, so holders share a view model only if
        // the provider returns the same instance.
        return new AudioMessageViewHolder(view, mLifecycleOwner, mViewModelProvider.get());
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_media_audio;
    }
}
