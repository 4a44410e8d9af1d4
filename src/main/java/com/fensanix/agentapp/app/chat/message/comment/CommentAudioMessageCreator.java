/*
 * Builds audio rows for comment messages, reusing the newer audio layout but returning a
 * comment-specific holder. The holder is typed as the newer audio holder, so it fits wherever that
 * type is expected, and each one gets its own audio-message view model from the provider.
 */
package com.fensanix.agentapp.app.chat.message.comment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.message.AbstractViewHolderCreator;
import com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel;
import com.fensanix.agentapp.app.chat.message.audio.NewAudioMessageViewHolder;

import javax.inject.Provider;

public class CommentAudioMessageCreator extends AbstractViewHolderCreator<NewAudioMessageViewHolder> {

    private final LifecycleOwner mLifecycleOwner;
    private final Provider<AudioMessageViewModel> mViewModelProvider;

    public CommentAudioMessageCreator(LifecycleOwner lifecycleOwner, Provider<AudioMessageViewModel> viewModelProvider) {
        mLifecycleOwner = lifecycleOwner;
        mViewModelProvider = viewModelProvider;
    }

    @Override
    protected NewAudioMessageViewHolder viewHolder(@NonNull View view) {
        return new CommentAudioMessageViewHolder(view, mLifecycleOwner, mViewModelProvider.get());
    }

    @Override
    protected int getResLayout() {
        // Shares its layout with the newer audio creator, so the two rows differ only in the
        // holder class built above.
        return R.layout.item_chat_media_new_audio;
    }
}
