/*
 * Builds failed-call rows by inflating the call-fail item layout and wrapping it in a
 * CallFailMessageHolder.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;

public class CallFailMessageCreator extends AbstractViewHolderCreator<CallFailMessageHolder> {

    @Override
    protected CallFailMessageHolder viewHolder(View view) {
        return new CallFailMessageHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_call_fail;
    }
}
