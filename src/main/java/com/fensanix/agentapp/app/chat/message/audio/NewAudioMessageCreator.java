/*
 * Builds holders for the newer audio row layout. Each holder gets the lifecycle owner and an
 * audio-message view model, which carries reactions, emoji and player dependencies that the plain
 * media-message view model does not.
 */
package com.fensanix.agentapp.app.chat.message.audio;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.message.AbstractViewHolderCreator;

import javax.inject.Provider;

public class NewAudioMessageCreator extends AbstractViewHolderCreator<NewAudioMessageViewHolder> {

    private final LifecycleOwner mLifecycleOwner;
    private final Provider<AudioMessageViewModel> mViewModelProvider;

    public NewAudioMessageCreator(LifecycleOwner lifecycleOwner, Provider<AudioMessageViewModel> viewModelProvider) {
        mLifecycleOwner = lifecycleOwner;
        mViewModelProvider = viewModelProvider;
    }

    @Override
    protected NewAudioMessageViewHolder viewHolder(@NonNull View view) {
        // A view model is requested for every holder created and is never kept in this creator.
        return new NewAudioMessageViewHolder(view, mLifecycleOwner, mViewModelProvider.get());
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_media_new_audio;
    }
}
