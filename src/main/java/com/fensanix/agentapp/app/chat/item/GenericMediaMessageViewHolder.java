/*
 * Shows a generic file message and keeps its tap target in step with a shared media view model.
 * The constructor subscribes to the model's state for the given lifecycle owner. bind passes the
 * message's file URL into the model. Each state the model then emits enables or disables the
 * frame.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.message.audio.MediaMessageState;
import com.fensanix.agentapp.app.chat.message.audio.MediaMessageViewModel;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.util.JivoMessageUtils;

public class GenericMediaMessageViewHolder extends MediaMessageViewHolder
{
    private MediaMessageViewModel mViewModel;

    public GenericMediaMessageViewHolder(View itemView, LifecycleOwner lifecycleOwner, MediaMessageViewModel viewModel)
    {
        super(itemView);
        mViewModel = viewModel;
        mViewModel.getState().observe(lifecycleOwner, this::updateState);
    }

    private void updateState(MediaMessageState state)
    {
        boolean mediaLocal = state.isAvailable();
        boolean isRunning = state.getInProgress();

        // Example: available and not in progress enables the frame. Available while in progress,
        // or not available at all, disables it.
        boolean mediaClickable = mediaLocal && !isRunning;
        if (frame != null)
            frame.setEnabled(mediaClickable);
    }

    @Override
    protected int getLogoRes()
    {
        // Own messages and agent messages share one file icon; any other sender gets the other
        // one.
        if (message.isSelf() || JivoMessageUtils.isFromAgent(message.getMessage()))
            return R.drawable.jv_vic_file;
        else
            return R.drawable.ic_file_inc;
    }

    @Override
    protected void bind(ChatMessage message)
    {
        super.bind(message);
        mViewModel.setFileUrl(message.getMedia().file);

        ViewGroup.LayoutParams layoutParams = mediaName.getLayoutParams();
        // A deleted message drops the name's left margin, because the base bind hides the file
        // logo in that case.
        if (message.isDeleted() && layoutParams instanceof ViewGroup.MarginLayoutParams)
        {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = 0;
            mediaName.setLayoutParams(layoutParams);
        }
    }
}
