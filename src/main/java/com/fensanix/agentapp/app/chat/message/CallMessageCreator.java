/*
 * Builds completed-call rows. Each new holder gets the shared lifecycle owner and a view model
 * taken from the provider on that call, so the row's observers live as long as that owner.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.fensanix.agentapp.app.R;

import javax.inject.Provider;

public class CallMessageCreator extends AbstractViewHolderCreator<CallMessageHolder> {
    private final LifecycleOwner mLifecycleOwner;
    private final Provider<CallMessageViewModel> mViewModelProvider;

    public CallMessageCreator(LifecycleOwner owner, Provider<CallMessageViewModel> viewModel) {
        mLifecycleOwner = owner;
        mViewModelProvider = viewModel;
    }

    @Override
    protected CallMessageHolder viewHolder(View view) {
        return new CallMessageHolder(view, mLifecycleOwner, mViewModelProvider.get());
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_call;
    }
}
