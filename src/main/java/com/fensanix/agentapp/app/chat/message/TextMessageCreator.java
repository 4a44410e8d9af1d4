/*
 * Builds plain text chat items on item_chat_text_fixed, giving each TextMessageViewHolder the
 * shared lifecycle owner and a fresh provider call for its view model.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;
import com.fensanix.mobile.ui.chat.reaction.TextMessageViewModel;

import javax.inject.Provider;

public class TextMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    /**
     * Protected so subclasses can reuse the lifecycle owner and view model provider passed to the
     * constructor.
     */
    protected LifecycleOwner mLifecycleOwner;
    protected Provider<TextMessageViewModel> mViewModelProvider;

    public TextMessageCreator(LifecycleOwner lifecycleOwner, Provider<TextMessageViewModel> viewModelProvider) {
        mLifecycleOwner = lifecycleOwner;
        mViewModelProvider = viewModelProvider;
    }

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new TextMessageViewHolder(view, mLifecycleOwner, mViewModelProvider.get());
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_text_fixed;
    }
}
