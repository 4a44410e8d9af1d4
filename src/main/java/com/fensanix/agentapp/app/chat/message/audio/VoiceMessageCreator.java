/*
 * Builds voice-message rows by pairing the voice item layout with a voice holder. The holder
 * receives the lifecycle owner and an audio-message view model, the same view model type the newer
 * audio row uses.
 */
package com.fensanix.agentapp.app.chat.message.audio;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.message.AbstractViewHolderCreator;

import javax.inject.Provider;

public class VoiceMessageCreator extends AbstractViewHolderCreator<VoiceMessageViewHolder> {

    private final LifecycleOwner mLifecycleOwner;
    private final Provider<AudioMessageViewModel> mViewModelProvider;

    public VoiceMessageCreator(LifecycleOwner lifecycleOwner, Provider<AudioMessageViewModel> viewModelProvider) {
        mLifecycleOwner = lifecycleOwner;
        mViewModelProvider = viewModelProvider;
    }

    @Override
    protected VoiceMessageViewHolder viewHolder(@NonNull View view) {
        // get is called once per holder, so this creator keeps no view model of its own between
        // rows.
        return new VoiceMessageViewHolder(view, mLifecycleOwner, mViewModelProvider.get());
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_media_voice;
    }
}
