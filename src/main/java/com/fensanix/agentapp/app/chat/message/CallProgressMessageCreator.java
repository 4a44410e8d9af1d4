/*
 * Builds rows for calls in progress by inflating the call-progress item layout and wrapping it in
 * a CallProgressMessageHolder.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;

public class CallProgressMessageCreator extends AbstractViewHolderCreator<CallProgressMessageHolder> {

    @Override
    protected CallProgressMessageHolder viewHolder(View view) {
        return new CallProgressMessageHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_call_progress;
    }
}
