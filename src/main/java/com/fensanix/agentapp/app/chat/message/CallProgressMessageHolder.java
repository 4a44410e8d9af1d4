/*
 * Shows a call that is still in progress, with a status label chosen from the call type and
 * status, the formatted phone number and a direction icon tinted with the accent color. bind reads
 * the call info from the message body each time it runs. Tapping the row frame sends the message
 * bound last to the action listener's phone handler. Background and message-color formatting are
 * overridden to do nothing.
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

public class CallProgressMessageHolder extends ChatViewHolder {

    TextView phoneView;
    TextView operatorNameView;
    ImageView logoView;
    TextView statusView;

    public CallProgressMessageHolder(View itemView) {
        super(itemView);

        phoneView = itemView.findViewById(R.id.item_call_phone);
        operatorNameView = itemView.findViewById(R.id.item_agent_name);
        logoView = itemView.findViewById(R.id.item_call_logo);
        statusView = itemView.findViewById(R.id.item_call_status);
        // The lambda reads the message field when the click happens, so a recycled row reports the
        // message bound to it last.
        frame.setOnClickListener(v -> actionListener.onPhoneClicked(message));
    }

    @Override
    protected void bind(ChatMessage message) {
        ICallInfo call = message.getBody(ICallInfo.class);
        String type = call.getType();
        int icoRes;
        // The type decides the label: incoming calls show the incoming label, outgoing and widget
        // calls show a label based on their status, and any other type is treated as a callback.
        // Only incoming calls use the incoming icon.
        if (type.equalsIgnoreCase("incoming")) {
            statusView.setText(JivoStringUtils.capitalizeFirst(getContext().getString(R.string.Message_Call_Type_Incoming)));
            icoRes = R.drawable.ic_call_incoming;
        } else if (type.equalsIgnoreCase("outgoing") || type.equalsIgnoreCase("widget")) {
            CallBody.CallStatus state = call.getCallStatus();
            // START or AGENT_CONNECTED shows the connecting label, CLIENT_CONNECTED shows the
            // client-connected label, and any other status falls back to the plain outgoing label.
            if (state.is(CallBody.CallStatus.START, CallBody.CallStatus.AGENT_CONNECTED)) {
                statusView.setText(JivoStringUtils.capitalizeFirst(getContext().getString(R.string.Message_Call_Status_Connecting)));
            } else if (state.is(CallBody.CallStatus.CLIENT_CONNECTED)) {
                statusView.setText(JivoStringUtils.capitalizeFirst(getContext().getString(R.string.Message_Call_Status_ClientConnected)));
            } else {
                statusView.setText(JivoStringUtils.capitalizeFirst(getContext().getString(R.string.Message_Call_Type_Outgoing)));
            }

            icoRes = R.drawable.ic_call_outgoing;
        } else {
            statusView.setText(JivoStringUtils.capitalizeFirst(getContext().getString(R.string.Message_Call_Type_Callback)));
            icoRes = R.drawable.ic_call_outgoing;
        }

        phoneView.setText(getPhoneNumber(call.getPhone()));

        // The wrapped icon is tinted with the accent color using SRC_IN, which keeps the icon's
        // shape and replaces its color; failed-call rows use the error color instead.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), icoRes));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.accent));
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
