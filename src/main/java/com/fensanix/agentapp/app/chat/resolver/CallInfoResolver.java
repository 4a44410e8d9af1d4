/*
 * Maps a normal call body to a string resource naming its type and a direction icon, and adds the
 * formatted phone without tinting. resolveBody must run before prerender, because it stores the
 * body that prerender reads.
 */
package com.fensanix.agentapp.app.chat.resolver;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.server.message.ICallInfo;
import com.fensanix.agentapp.app.util.JivoStringUtils;

public class CallInfoResolver implements Resolver<ICallInfo> {
    int text;
    int drawable;
    private ICallInfo body;


    @Override
    public void resolveBody(ICallInfo body) {
        this.body = body;

        String type = body.getType();

        // Any type that is neither "callback" nor "incoming", including an unrecognised one, is
        // labelled outgoing.
        if(type.equalsIgnoreCase("callback")) {
            text = R.string.Message_Call_Type_Callback;
        }
        else {
            if (type.equalsIgnoreCase("incoming")) {
                text = R.string.Message_Call_Type_Incoming;
            }
            else
                text = R.string.Message_Call_Type_Outgoing;
        }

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
        // Unlike the failure resolvers, this leaves the icon's colours unchanged; the newline is
        // added even when the phone is empty.
        sb.append("\n");

        if (!JivoStringUtils.isEmpty(body.getPhone())) {
            sb.append(JivoStringUtils.formatPhoneNumber(body.getPhone()));
        }
    }
}
