/*
 * Maps an archived call entity to a status string resource and a direction icon, then adds the
 * formatted phone number for display. resolveBody must run first: it fills text and drawable for
 * the getters and keeps the entity that prerender reads.
 */
package com.fensanix.agentapp.app.chat.resolver;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.IArchiveEntity;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.interfaces.model.server.message.ICallInfo;
import com.fensanix.agentapp.app.util.JivoStringUtils;

public class ArchiveCallInfoResolver implements Resolver<IArchiveEntity> {
    int text;
    int drawable;
    /**
     * Set by resolveBody and read by prerender, which needs it to reach the last message.
     */
    private IArchiveEntity args;

    @Override
    public void resolveBody(IArchiveEntity body) {
        args = body;
        String type = body.getCallType();

        // Only MISSED or ALL_BUSY statuses get "missed" wording, chosen by type; every other
        // status reads as failed. For example, type "incoming" with MISSED gives
        // Message_Call_Status_Missed, and "outgoing" with MISSED gives Message_Call_Status_Failed.
        if (CallBody.CallStatus.isType(body.getCallStatus(), CallBody.CallStatus.MISSED, CallBody.CallStatus.ALL_BUSY)) {
            if(type.equalsIgnoreCase("callback")) {
                text = R.string.Message_Call_Callback_Missed;
            }
            else {
                if (type.equalsIgnoreCase("incoming")) {
                    text = R.string.Message_Call_Status_Missed;
                }
                else
                    text = R.string.Message_Call_Status_Failed;
            }
        } else {
            text = R.string.Message_Call_Status_Failed;
        }

        // The icon depends only on direction, whatever the status; "callback" and any other
        // non-incoming type get call_out.
        if (type.equalsIgnoreCase("incoming")) {
            drawable = R.drawable.call_in;
        } else {
            drawable = R.drawable.call_out;
        }
    }

    @Override
    public int getDrawable() {
        return drawable;
    }

    @Override
    public int getText() {
        return text;
    }

    @Override
    public void prerender(Context context, Drawable icon, StringBuilder sb) {
        DrawableCompat.setTint(icon, ContextCompat.getColor(context, R.color.text_error));
        DrawableCompat.setTintMode(icon, PorterDuff.Mode.SRC_IN);

        sb.append("\n");

        // The phone comes from the last message's body read as ICallInfo, not from the archive
        // entity.
        final ICallInfo body = args.getLastMessage().getBody(ICallInfo.class);
        final String phone = body.getPhone();

        if (!JivoStringUtils.isEmpty(phone)) {
            sb.append(JivoStringUtils.formatPhoneNumber(phone));
        }
    }
}
