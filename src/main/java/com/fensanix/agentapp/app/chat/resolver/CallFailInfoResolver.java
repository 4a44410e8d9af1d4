/*
 * Maps a failed call body to a status string resource and a direction icon, and adds the formatted
 * phone in red. resolveBody must run before the getters and prerender, because it sets text and
 * drawable and stores the body that prerender reads.
 */
package com.fensanix.agentapp.app.chat.resolver;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.interfaces.model.server.message.ICallInfo;
import com.fensanix.agentapp.app.util.JivoStringUtils;

public class CallFailInfoResolver implements Resolver<ICallInfo> {
    int text;
    int drawable;
    private ICallInfo body;


    @Override
    public void resolveBody(ICallInfo body) {
        this.body = body;

        String type = body.getType();
        CallBody.CallError errorCode = body.getError();
        CallBody.CallStatus callStatus = body.getCallStatus();


        // A busy error code counts as missed even when the status is null, and the null check
        // keeps is() from running on a missing status. For example, type "callback" with error
        // IS_BUSY gives Message_Call_Callback_Missed, while type "outgoing" with MISSED still
        // gives Message_Call_Status_Failed.
        if (errorCode == CallBody.CallError.IS_BUSY ||
            errorCode == CallBody.CallError.ALL_BUSY ||
            (callStatus != null &&
            callStatus.is(CallBody.CallStatus.MISSED, CallBody.CallStatus.ALL_BUSY))) {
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

        // The icon depends only on direction, so a failed incoming call still shows call_in.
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
        // The icon is tinted with text_error, and SRC_IN replaces its colours with that tint while
        // keeping its shape.
        DrawableCompat.setTint(icon, ContextCompat.getColor(context, R.color.text_error));
        DrawableCompat.setTintMode(icon, PorterDuff.Mode.SRC_IN);

        // The newline is always added, even when no phone follows.
        sb.append("\n");

        if (!JivoStringUtils.isEmpty(body.getPhone())) {
            sb.append(JivoStringUtils.formatPhoneNumber(body.getPhone()));
        }
    }
}
