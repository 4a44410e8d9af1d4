/*
 * Shows a call that did not connect, with a status text, the formatted phone number and a
 * call-direction icon tinted with the error color. bind reads the call info from the message body
 * each time it runs. Tapping the row frame passes the message bound last to the action listener's
 * phone handler. Background and message-color formatting are overridden to do nothing.
 */
package com.fensanix.agentapp.app.chat.message;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.interfaces.model.server.message.ICallInfo;
import com.fensanix.agentapp.app.util.JivoStringUtils;

public class CallFailMessageHolder extends ChatViewHolder {

    TextView phoneView;
    TextView operatorNameView;
    ImageView logoView;
    TextView statusView;

    public CallFailMessageHolder(View itemView) {
        super(itemView);

        phoneView = itemView.findViewById(R.id.item_call_phone);
        operatorNameView = itemView.findViewById(R.id.item_agent_name);
        logoView = itemView.findViewById(R.id.item_call_logo);
        statusView = itemView.findViewById(R.id.item_call_status);
        // The lambda reads the message field when the click happens, so it reports the message
        // bound last, not a message captured at construction.
        frame.setOnClickListener(v -> actionListener.onPhoneClicked(message));
    }

    @Override
    protected void bind(ChatMessage message) {
        ICallInfo call = message.getBody(ICallInfo.class);
        String callType = call.getType();
        CallBody.CallError error = call.getError();
        CallBody.CallStatus state = call.getCallStatus();

        // Busy errors, or a missed or all-busy status, count as missed: callbacks and incoming
        // calls each get their own capitalized missed label. Any other type, and any other error
        // or status, falls back to the failed label. For example, an outgoing call with IS_BUSY
        // shows failed.
        if (error == CallBody.CallError.IS_BUSY || error == CallBody.CallError.ALL_BUSY || state.is(CallBody.CallStatus.MISSED, CallBody.CallStatus.ALL_BUSY)) {
            if (callType.equalsIgnoreCase("callback")) {
                statusView.setText(JivoStringUtils.capitalizeFirst(getContext().getString(R.string.Message_Call_Callback_Missed)));
            } else if (callType.equalsIgnoreCase("incoming")) {
                statusView.setText(JivoStringUtils.capitalizeFirst(getContext().getString(R.string.Message_Call_Status_Missed)));
            } else {
                statusView.setText(R.string.Message_Call_Status_Failed);
            }
        } else {
            statusView.setText(R.string.Message_Call_Status_Failed);
        }

        // Only the type "incoming", matched case-insensitively, gets the incoming icon; callbacks
        // and every other type use the outgoing one.
        int icoRes = callType.equalsIgnoreCase("incoming") ? R.drawable.ic_call_incoming : R.drawable.ic_call_outgoing;

        phoneView.setText(getPhoneNumber(call.getPhone()));

        // The drawable is wrapped so that the tint goes through DrawableCompat. SRC_IN keeps the
        // icon's shape and replaces its color with the error color.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), icoRes));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.text_error));
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        logoView.setImageDrawable(drawable);
    }

    @Override
    protected void formatBackground() {
    }

    @Override
    protected void formatMessageColor() {
    }

    @Override
    public void onAttached() {
    }
}
